#!/bin/bash
# Runs at generate-sources (maven-antrun-plugin). 1) unpacks every AAR fetched by dependency:copy:
# classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test), so both
# compilers and Surefire see them; res/ + AndroidManifest.xml into target/aars/<name>/.
# 2) compiles app + AAR resources with Debian's aapt into R.java (app package + every AAR package)
# and a resource APK; 3) writes com/android/tools/test_config.properties for Robolectric.
# usage: tools/aapt.sh <basedir> <build dir> <app package> <other R packages of the code, colon-separated>
set -euo pipefail
base=$1; out=$2; pkg=$3; own=${4:-}
FRAMEWORK=${FRAMEWORK_RES:-$(ls "$out"/aars-dl/fw/*.jar 2>/dev/null | head -1)}
FRAMEWORK=${FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aars"
# only the AARs aars.txt lists now (a build folder may still hold versions it listed before)
listed=" $(sed 's/#.*//' "$base/aars.txt" | awk 'NF {split($1, p, ":"); printf "%s.%s-%s ", p[1], p[2], p[3]}')"
for scope in main test; do
  dest=$out/classes; [ $scope = test ] && dest=$out/test-classes
  for f in "$out"/aars-dl/$scope/*.aar; do
    [ -e "$f" ] && [[ $listed == *" $(basename "$f" .aar) "* ]] || continue
    d=$out/aars/$(basename "$f" .aar)
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unzip -q -o "$f" -d "$d" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' 'libs/*' 2>/dev/null || true
      # aapt2-only forms that Debian's aapt (v1) rejects
      [ -d "$d/res" ] && python3 "$(dirname "$0")/fix-res.py" "$d/res"
      touch "$d/.done"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    done
    [ $scope = test ] && rm -rf "$d/res"   # test-only AARs keep their resources out of the app
  done
done
args=(-S "$base/src/main/res")
for d in "$out"/aars/*/; do
  [[ $listed == *" $(basename "$d") "* ]] || continue
  [ -d "$d/res" ] || continue
  args+=(-S "$d/res")
done
rm -rf "$out/generated-sources/r" "$out/r-app"; mkdir -p "$out/generated-sources/r" "$out/r-app"
# the app's assets go into the resource package, where Robolectric's binary resources read them
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" -I "$FRAMEWORK" "${assets[@]}" \
  -J "$out/r-app" --output-text-symbols "$out/r-app" \
  -F "$out/resources.ap_"
# the code's own R packages get the whole table; each AAR package only the symbols its R.txt lists
for p in "$pkg" ${own//:/ }; do
  mkdir -p "$out/generated-sources/r/${p//.//}"
  sed "s/^package ${pkg//./\\.};/package $p;/" "$out/r-app/${pkg//.//}/R.java" > "$out/generated-sources/r/${p//.//}/R.java"
done
aar_dirs=(); for d in "$out"/aars/*/; do [[ $listed == *" $(basename "$d") "* ]] && aar_dirs+=("$d"); done
python3 "$(dirname "$0")/r-classes.py" "$out/r-app/R.txt" "$out/generated-sources/r" "${aar_dirs[@]}"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
P
