#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml): puts the AARs' classes on the class path,
# makes R for the app and every library package with Debian's aapt, writes the resources file
# and the config that Robolectric loads, and copies src/main/java into target/src-included, less
# the files that do not compile yet (build/not-yet/*.txt).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/aar-res" "$T/generated-sources/r" "$T/src-included"
mkdir -p "$T/aar" "$T/aar-res" "$T/generated-sources/r" "$T/classes" "$T/src-included"

packages=()
res_args=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
  # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module
  [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true; }
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*'; done
  # keep the libraries' service registrations (kotlinx Dispatchers.Main and the like)
  if [ -d "$dir/META-INF/services" ]; then mkdir -p "$T/classes/META-INF/services"; cp "$dir"/META-INF/services/* "$T/classes/META-INF/services/" 2>/dev/null || true; fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$T/aar-res/$name"
    res_args+=(-S "$T/aar-res/$name")
  fi
done

# aapt (v1) reads aapt2-style resources only after these rewrites (shared/BUILD.md)
python3 build/rewrite-res.py "$T"/aar-res

app_res=()
[ -d src/main/res ] && app_res=(-S src/main/res)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'dorneria.soft.evvafen' | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${app_res[@]}" "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=dorneria.soft.evvafen
PROPS

# src/main/java, less the files that do not compile yet (build/not-yet/*.txt, one path a line)
cp -r src/main/java/. "$T/src-included/"
if ls build/not-yet/*.txt >/dev/null 2>&1; then
  sed 's/#.*//; /^\s*$/d' build/not-yet/*.txt | while read -r f; do rm -f "$T/src-included/$f"; done
fi
