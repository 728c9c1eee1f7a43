#!/usr/bin/env python3
"""The small part of Gradle's manifest merger that a Robolectric run of this app needs.

Usage: merge-manifest.py APP_MANIFEST OUT_MANIFEST AAR_DIR...

Copies from every unpacked AAR's AndroidManifest.xml into the app manifest:
  * the <meta-data> of com.google.firebase.components.ComponentDiscoveryService: Firebase finds its
    components (CrashlyticsRegistrar, FirebaseInstallationsRegistrar, ...) only through them; without
    them FirebaseCrashlytics.getInstance() throws "FirebaseCrashlytics component is not present";
  * the application-level <meta-data> (com.google.android.gms.version, ...).
Activities, services, receivers and providers of libraries are NOT merged: declare in the app
manifest the ones the app (or a test) needs, e.g. com.google.firebase.provider.FirebaseInitProvider.
The package becomes the application id (environment APPLICATION_ID, else the manifest's package); the
manifest names its classes in full, so they keep their package. ${applicationId} is replaced by it.
"""
import copy
import os
import sys
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
A = '{%s}' % ANDROID
ET.register_namespace('android', ANDROID)
ET.register_namespace('tools', 'http://schemas.android.com/tools')
DISCOVERY = 'com.google.firebase.components.ComponentDiscoveryService'


def service(application, name):
    for s in application.findall('service'):
        if s.get(A + 'name') == name:
            return s
    return None


app_manifest, out, aar_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
tree = ET.parse(app_manifest)
root = tree.getroot()
package = os.environ.get('APPLICATION_ID') or root.get('package')
root.set('package', package)
application = root.find('application')

app_meta = {m.get(A + 'name') for m in application.findall('meta-data')}
discovery = service(application, DISCOVERY)
registrars = set() if discovery is None else {m.get(A + 'name') for m in discovery.findall('meta-data')}
added_meta, added_registrars = 0, 0

for d in aar_dirs:
    path = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(path):
        continue
    lib_application = ET.parse(path).getroot().find('application')
    if lib_application is None:
        continue
    for m in lib_application.findall('meta-data'):
        if m.get(A + 'name') not in app_meta:
            application.append(copy.deepcopy(m))
            app_meta.add(m.get(A + 'name'))
            added_meta += 1
    lib_discovery = service(lib_application, DISCOVERY)
    if lib_discovery is None:
        continue
    for m in lib_discovery.findall('meta-data'):
        if m.get(A + 'name') in registrars:
            continue
        if discovery is None:
            discovery = ET.SubElement(application, 'service', {
                A + 'name': DISCOVERY, A + 'exported': 'false', A + 'directBootAware': 'true'})
        discovery.append(copy.deepcopy(m))
        registrars.add(m.get(A + 'name'))
        added_registrars += 1

ET.indent(tree)
text = ET.tostring(root, encoding='unicode').replace('${applicationId}', package)
with open(out, 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n' + text + '\n')
print(f'merge-manifest.py: +{added_registrars} Firebase component registrar(s), +{added_meta} application meta-data')
