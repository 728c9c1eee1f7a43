#!/usr/bin/env bash
# Android resource step of the Maven build (no Android SDK, no Gradle). Run by exec-maven-plugin at
# generate-sources:  bash build-tools/android-res.sh <basedir> <build-dir> [<jetifier class path> [<application id>]]
#
# In:  <build-dir>/aar-files/main.txt, test.txt  (':'-separated AAR paths, written by
#      dependency:build-classpath in Maven's resolution order)
#      src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
#      3rd argument: a class path holding com.android.tools.build.jetifier:jetifier-processor (exec-maven-plugin's
#      <classpath/> with the plugin's own dependencies); needed only if an AAR still uses android.support
# Out: <build-dir>/classes/...            classes of every compile/runtime AAR (classes.jar, libs/*.jar)
#      <build-dir>/test-classes/...       classes of every test-only AAR (androidx.test:monitor, ...)
#      <build-dir>/generated-sources/aapt R.java of the app package and of every AAR package with resources
#      <build-dir>/aapt/resources.ap_     binary resources (+ binary manifest, assets) for Robolectric
#      <build-dir>/aapt/AndroidManifest.xml  the manifest aapt and Robolectric read (app manifest + Firebase
#                                         component registrars and application meta-data of the AARs)
#      <build-dir>/test-classes/com/android/tools/test_config.properties
# Needs: bash, unzip, java, python3, Debian's aapt and android-framework-res
#        (apt-get install -y aapt android-framework-res).
set -euo pipefail

base=$1
target=$2
jetifier_cp=${3:-}
app_id=${4:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

manifest=$base/src/main/AndroidManifest.xml
app_res=$base/src/main/res
app_assets=$base/src/main/assets
work=$target/aapt
gen=$target/generated-sources/aapt
classes=$target/classes
test_classes=$target/test-classes
tools=$base/build-tools

if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: needs Debian's aapt and $FRAMEWORK_RES: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
t0=$(date +%s%N)
lap() { local ms=$(( ($(date +%s%N) - t0) / 1000000 )); printf 'android-res.sh: %-34s at %d.%03d s\n' "$1" $((ms / 1000)) $((ms % 1000)); }

rm -rf "$work" "$gen"
mkdir -p "$work/aars" "$work/test-aars" "$work/res" "$gen" "$classes" "$test_classes"

# --- 1. unpack the AARs, in Maven's resolution order (a dependent before its dependencies) ----------
aar_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }
main_aars=()
main_files=()
i=0
while read -r f; do
  [ -n "$f" ] || continue
  i=$((i + 1))
  d=$work/aars/$(printf '%03d' $i)-$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  main_aars+=("$d")
  main_files+=("$f")
done < <(aar_list "$target/aar-files/main.txt")
test_aars=()
while read -r f; do
  [ -n "$f" ] || continue
  d=$work/test-aars/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  test_aars+=("$d")
done < <(aar_list "$target/aar-files/test.txt")
lap "unpacked ${#main_aars[@]}+${#test_aars[@]} AARs"

# --- 1b. jetify: AARs (not AndroidX's own) whose classes, layouts or manifest still name android.support ---
#     (AndroidX itself keeps a few android.support.v4 AIDL class names: never jetify androidx.* packages)
to_jetify=()
to_jetify_idx=()
for k in "${!main_aars[@]}"; do
  d=${main_aars[$k]}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  case "$pkg" in androidx.*) continue ;; esac
  # (grep -c, not grep -q: with pipefail, -q's early exit makes unzip die of SIGPIPE and the test false)
  n=0
  [ -f "$d/classes.jar" ] && n=$(unzip -p "$d/classes.jar" '*.class' 2>/dev/null | grep -ac 'android/support/' || true)
  if [ "$n" -gt 0 ] || grep -rqs 'android\.support\.' "$d/res" "$d/AndroidManifest.xml"; then
    to_jetify+=("${main_files[$k]}")
    to_jetify_idx+=("$k")
  fi
done
if [ ${#to_jetify[@]} -gt 0 ]; then
  if [ -z "$jetifier_cp" ]; then
    echo "android-res.sh: these AARs use android.support and need jetifier-processor on the 3rd argument's class path:" >&2
    printf '  %s\n' "${to_jetify[@]}" >&2
    exit 1
  fi
  java -cp "$jetifier_cp" "$tools/Jetify.java" "$work/jetified" "${to_jetify[@]}" \
    2> >(grep -v '^Note: ' >&2)   # javac's notes about jetifier's deprecated API
  for k in "${to_jetify_idx[@]}"; do
    d=${main_aars[$k]}
    rm -rf "$d"
    unzip -q -o "$work/jetified/$(basename "${main_files[$k]}")" -d "$d"
  done
  lap "jetified ${#to_jetify[@]} AAR(s)"
fi

# --- 2. AAR classes onto the class paths: target/classes is on the compile and test class path -------
unjar_into() { # dest aar-dir...
  local dest=$1 d j; shift
  for d in "$@"; do
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      # keep META-INF/*.kotlin_module (Kotlin needs them to see a Kotlin AAR's top-level functions);
      # drop the jar manifest, signatures and module-info
      # (unzip says "caution: excluded filename not matched" for every pattern a jar doesn't have: dropped)
      [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
        'META-INF/*.DSA' 'META-INF/*.EC' 'META-INF/versions/*' 'module-info.class' -d "$dest" \
        2> >(grep -v '^caution: excluded filename not matched' >&2)
    done
  done
  return 0
}
unjar_into "$classes" "${main_aars[@]}"
[ ${#test_aars[@]} -eq 0 ] || unjar_into "$test_classes" "${test_aars[@]}"
lap "unzipped AAR classes"

# --- 3. make the AARs' res/ readable by aapt 1 (their res/ was written for aapt2) ---------------------
#  a) <id name="x"/>                       -> <item type="id" name="x"/>   (aapt: "Found tag id where item is expected")
#  b) <attr format="float" name="android:alpha"/> in a declare-styleable -> drop format
#                                           (aapt: 'Attribute "android:alpha" has already been defined')
res_args=()
[ -d "$app_res" ] && res_args+=(-S "$app_res")
for d in "${main_aars[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    r=$work/res/$(basename "$d")
    cp -r "$d/res" "$r"
    find "$r" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    res_args+=(-S "$r")
  fi
done

#  c) aapt 1 can't resolve "@id/x" before the "@+id/x" that creates it (material's own layouts do that):
#     declare every @+id as a value resource, in an overlay of its own
mkdir -p "$work/ids/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$app_res" "$work/res" 2>/dev/null || true; } \
    | sed 's#@+id/##' | sort -u | sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'
} > "$work/ids/values/ids.xml"
res_args+=(-S "$work/ids")

asset_args=()                                   # the app's assets, then the libraries' (aapt takes several -A)
[ -d "$app_assets" ] && asset_args+=(-A "$app_assets")
for d in "${main_aars[@]}"; do
  if [ -d "$d/assets" ]; then asset_args+=(-A "$d/assets"); fi
done
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)

# --- 4. the manifest: the app's, plus the AARs' Firebase component registrars and application meta-data ---
#     (package = the application id; the code's package, app_pkg, names R)
APPLICATION_ID=${app_id:-$app_pkg} python3 "$tools/merge-manifest.py" "$manifest" "$work/AndroidManifest.xml" "${main_aars[@]}"

# --- 5. aapt: the resource apk, R.java of the app and R.txt (the whole symbol table) -----------------
#     (no --extra-packages for libraries: it would write a full 2.6 MB copy of R for each of ~50 library packages;
#     only the voice module's package, whose binding classes import com.rc.voice.R, gets one)
cmd=("$AAPT" package -f -m --auto-add-overlay
  --custom-package "$app_pkg" --extra-packages com.rc.voice
  -M "$work/AndroidManifest.xml"
  -I "$FRAMEWORK_RES"
  "${res_args[@]}" "${asset_args[@]}"
  -J "$gen"
  --output-text-symbols "$work"
  -F "$work/resources.ap_")
printf '%q ' "${cmd[@]}" > "$work/aapt-command.txt"; echo >> "$work/aapt-command.txt"
# aapt 1 lists every overlay file without a base ("nothing matches overlay file ..."): keep its log in a file
"${cmd[@]}" > "$work/aapt.log" 2>&1 || { cat "$work/aapt.log" >&2; exit 1; }
lap "aapt"

# --- 5b. R of every library package: its own R.txt symbols with the app table's values ----------------
python3 "$tools/library-r.py" "$work/R.txt" "$gen" "$app_pkg" "${main_aars[@]}"

# --- 6. what Robolectric (binary resources mode) reads --------------------------------------------
mkdir -p "$test_classes/com/android/tools"
cat > "$test_classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$work/AndroidManifest.xml
android_resource_apk=$work/resources.ap_
android_custom_package=$app_pkg
EOF
echo "android-res.sh: ${#main_aars[@]} AARs (+${#test_aars[@]} test-only), $(basename "$work")/resources.ap_ $(wc -c < "$work/resources.ap_") bytes"

# --- 7. every R field that AAR code reads must exist (else NoSuchFieldError at run time) ---------------
python3 "$tools/check-r.py" "$work/aars" "$gen"
lap "done"
