#!/usr/bin/env python3
"""Write the R classes of the library packages, trimmed to each library's own symbols.

Usage: library-r.py APP_R_TXT GEN_DIR APP_PACKAGE AAR_DIR...

aapt --extra-packages writes a full copy of the app's R class for every library package (50 packages
x 2.6 MB = 128 MB of Java here, which javac and kotlinc then chew on). Gradle instead gives each
library an R class with the symbols listed in that library's R.txt (its own and its dependencies'),
carrying the values of the app's final resource table. This does the same: for every AAR with a
non-empty R.txt, <package>.R gets the R.txt entries, with the ids/arrays/indices from APP_R_TXT
(aapt --output-text-symbols). Entries of an R.txt that the app table doesn't have (stale ones, or
resources of a library that isn't on the class path) are left out and counted; check-r.py then
verifies that every R field read by AAR bytecode exists.
"""
import collections
import os
import re
import sys

app_r_txt, gen, app_pkg, aar_dirs = sys.argv[1], sys.argv[2], sys.argv[3], sys.argv[4:]

LINE = re.compile(r'^(int|int\[\]) (\w+) (\w+) (.*)$')


def read_r_txt(path):
    entries = []
    with open(path) as f:
        for line in f:
            m = LINE.match(line.strip())
            if m:
                entries.append((m.group(2), m.group(3), m.group(1), m.group(4)))
    return entries


table = {(t, n): (kind, value) for t, n, kind, value in read_r_txt(app_r_txt)}

wanted = collections.defaultdict(set)        # package -> {(type, name)}
for d in aar_dirs:
    r_txt = os.path.join(d, 'R.txt')
    manifest = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0 or not os.path.exists(manifest):
        continue
    m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
    if not m or m.group(1) == app_pkg:
        continue
    for t, n, _, _ in read_r_txt(r_txt):
        wanted[m.group(1)].add((t, n))

fields_total, missing_total = 0, 0
for pkg in sorted(wanted):
    by_type = collections.defaultdict(list)
    for t, n in sorted(wanted[pkg]):
        if (t, n) in table:
            by_type[t].append(n)
        else:
            missing_total += 1
    out = [f'/* Written by build-tools/library-r.py: {pkg} symbols, values of the app resource table. */',
           f'package {pkg};', '', 'public final class R {', '    private R() {}']
    for t in sorted(by_type):
        out.append(f'    public static final class {t} {{')
        out.append(f'        private {t}() {{}}')
        for n in by_type[t]:
            kind, value = table[(t, n)]
            if kind == 'int[]':
                out.append(f'        public static final int[] {n} = {value};')
            else:
                out.append(f'        public static final int {n} = {value};')
            fields_total += 1
        out.append('    }')
    out.append('}')
    path = os.path.join(gen, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('\n'.join(out) + '\n')

print(f'library-r.py: R for {len(wanted)} library packages, {fields_total} fields'
      f' ({missing_total} R.txt entries without a resource left out)')
