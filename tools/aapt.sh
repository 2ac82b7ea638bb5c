#!/usr/bin/env bash
# Link the app's res/ together with the res/ of every unpacked AAR using Debian's aapt 10,
# generating R.java for the app and an R class for every library package (AAR classes.jar has
# no R classes), plus a binary resource APK for Robolectric and its test_config.properties.
#
# Library R classes: aapt's --extra-packages would write a full 3 MB copy of R.java per library
# (43 copies, 128 MB, 15 s, and slow javac/kotlinc). Instead the app R's nested classes are made
# non-final and each library gets a stub R whose nested classes extend them: the JVM resolves
# getstatic androidx/appcompat/R$attr.x through the superclass, so the ids are the same everywhere.
#
# usage: aapt.sh <dir holding src/main/{AndroidManifest.xml,res}> <unpacked-aar-dir> <build-dir> <test-classes-dir>
set -euo pipefail
app=$1; aars=$2; build=$3; testclasses=$4
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

manifest=$app/src/main/AndroidManifest.xml
appres=$app/src/main/res
gen=$build/generated-sources/r
out=$build/aapt
mkdir -p "$gen" "$out"

resargs=(-S "$appres")
pkgs=()
shopt -s nullglob
for d in "$aars"/*/; do
  d=${d%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || { echo "no package in $d/AndroidManifest.xml" >&2; exit 1; }
  # an R class for every library that has resources or an R.txt (old AARs list their
  # dependencies' resources in R.txt without having a res/ folder)
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then pkgs+=("$pkg"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
done

rm -rf "$gen"/* "$out/resources.ap_"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$FRAMEWORK_RES" \
  "${resargs[@]}" \
  -J "$gen" \
  --output-text-symbols "$out" \
  -F "$out/resources.ap_"
set +x

apppkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
appr=$gen/${apppkg//.//}/R.java
sed -i 's/public static final class /public static class /' "$appr"
nested=$(sed -n 's/^    public static class \([A-Za-z_]*\) {$/\1/p' "$appr")
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$pkg" = "$apppkg" ] && continue
  dir=$gen/${pkg//.//}; mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "/** Generated: fields inherited from $apppkg.R (one resource table for app and libraries). */"
    echo "public final class R {"
    echo "  private R() {}"
    for n in $nested; do echo "  public static class $n extends $apppkg.R.$n {}"; done
    echo "}"
  } > "$dir/R.java"
done

# Robolectric (binary resources mode) reads this from the test class path.
mkdir -p "$testclasses/com/android/tools" "$out/assets"
cat > "$testclasses/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$manifest
android_merged_resources=$appres
android_merged_assets=$out/assets
android_resource_apk=$out/resources.ap_
android_custom_package=$apppkg
EOP
