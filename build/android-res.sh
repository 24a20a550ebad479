#!/usr/bin/env bash
# Android resource + AAR step for a plain Maven build (no Gradle, no Android SDK).
# Run by the pom in generate-sources, after maven-dependency-plugin has copied
# every AAR to target/aar/main/*.aar (compile/runtime scope) and
# target/aar/test/*.aar (test scope, e.g. androidx.test:monitor).
#
#  0. unzips each X.aar into X/ beside it;
#  1. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs)
#     or target/test-classes (test AARs), so javac, surefire and exec see them;
#  2. runs Debian's aapt over the app's res + every AAR's res, generating R.java
#     for the app package and for every library package (--extra-packages),
#     and a binary resource apk target/resources.ap_ for Robolectric;
#  3. writes target/test-classes/com/android/tools/test_config.properties,
#     the "build system API" file Robolectric 4.x reads.
set -euo pipefail

BASE="${1:-$(pwd)}"
T="${2:-$BASE/target}"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"
GEN="$T/generated-sources/r"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

unpack_jar() { # jar destdir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -qo "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

# 0. unzip the AARs (Maven's unpack goal has no 'aar' unarchiver)
for a in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
  [ -f "$a" ] || continue
  d="${a%.aar}"
  [ -d "$d" ] && [ "$d" -nt "$a" ] && continue
  rm -rf "$d"; unpack_jar "$a" "$d"; touch "$d"
done

# 1. classes
for kind in main test; do
  dest="$T/classes"; [ "$kind" = test ] && dest="$T/test-classes"
  for a in "$T/aar/$kind"/*.aar; do
    [ -f "$a" ] || continue; d="${a%.aar}"
    [ -f "$d/classes.jar" ] && unpack_jar "$d/classes.jar" "$dest"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unpack_jar "$j" "$dest"; done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
done

# 2. aapt  (the first -S / -A wins on a name clash: app first, so the app overrides library values)
res_args=(-S "$APP_RES")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
pkgs=()
for a in "$T/aar/main"/*.aar; do
  [ -f "$a" ] || continue; d="${a%.aar}"
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then
    asset_args+=(-A "$d/assets")
  fi
  # an R class is needed for every library whose R.txt is not empty (its classes
  # may use R fields of its own package, even for resources of its dependencies)
  if [ -n "$pkg" ] && { [ -s "$d/R.txt" ] || { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; }; }; then
    pkgs+=("$pkg")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
rm -rf "$GEN"; mkdir -p "$GEN"
[ -n "${ANDROID_RES_VERBOSE:-}" ] && set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" ${extra:+--extra-packages "$extra"} \
  -F "$T/resources.ap_"
{ set +x; } 2>/dev/null

# 3. Robolectric build-system API properties
app_pkg=$(tr '\n' ' ' < "$MANIFEST" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$app_pkg
EOF
echo "android-res: $(echo "$extra" | tr : "\n" | grep -c .) library packages: $extra"
