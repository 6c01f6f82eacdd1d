#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (no Gradle here):
#  1. unpacks the AARs that maven-dependency-plugin copied, and mends their res/ for Debian's aapt (v1);
#  2. puts each AAR's classes on the class path (target/classes, or target/test-classes for test-only AARs);
#  3. stages the sources that compile: src/main/java less the files named in tools/excluded-sources.txt;
#  4. runs aapt (with the app's and the AARs' assets): R for the app, for ru.sollenix.vocaberry.sharedlibrary and for every library package,
#     and the resource apk that Robolectric reads;
#  5. writes Robolectric's test_config.properties.
set -euo pipefail
BASE="$1"
T="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AARS="$T/aars"
mkdir -p "$AARS" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt"

unpack() { # $1 = .aar, $2 = where its classes go
  local aar="$1" dest="$AARS/$(basename "$1" .aar)"
  if [ ! -d "$dest" ] || [ "$aar" -nt "$dest" ]; then
    rm -rf "$dest" && mkdir -p "$dest"
    unzip -q -o "$aar" -d "$dest" -x 'jni/*' lint.jar annotations.zip proguard.txt public.txt
    if [ -d "$dest/res" ]; then
      # aapt v1: <id> tags, android: attrs given a format inside styleables, and @id/ used before @+id/
      find "$dest/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr )format="[^"]*" (name="android:[^"]*")#\1\2#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      find "$dest/res" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' \) -name '*.xml' \
        -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dest"
  fi
  local out="$2"
  [ -f "$dest/classes.jar" ] && unzip -q -o "$dest/classes.jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true
  if [ -d "$dest/libs" ]; then
    for j in "$dest"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true; done
  fi
  return 0
}

RES_DIRS=()
PACKAGES=(ru.sollenix.vocaberry.sharedlibrary)
for aar in "$T"/aar-files/*.aar; do
  unpack "$aar" "$T/classes"
  dest="$AARS/$(basename "$aar" .aar)"
  [ -d "$dest/res" ] && RES_DIRS+=(-S "$dest/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PACKAGES+=("$pkg")
done
for aar in "$T"/test-aar-files/*.aar; do
  [ -f "$T/aar-files/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# the sources that compile
rm -rf "$T/staged-sources" && mkdir -p "$T/staged-sources"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort) \
  | grep -vxF -f <(grep -v '^#' "$BASE/tools/excluded-sources.txt" | sed '/^$/d') \
  | (cd "$BASE/src/main/java" && xargs cp --parents -t "$T/staged-sources")

# assets: the app's and every AAR's (e.g. threetenabp's time-zone data), merged into one folder
rm -rf "$T/merged-assets" && mkdir -p "$T/merged-assets"
for d in "$AARS"/*/assets "$BASE/src/main/assets"; do [ -d "$d" ] && cp -r "$d"/. "$T/merged-assets/"; done

rm -rf "$T/generated-sources/aapt" && mkdir -p "$T/generated-sources/aapt"
APP_RES=()
[ -d "$BASE/src/main/res" ] && APP_RES=(-S "$BASE/src/main/res")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
  "${APP_RES[@]}" "${RES_DIRS[@]}" -A "$T/merged-assets" -I "$FRAMEWORK" \
  -J "$T/generated-sources/aapt" \
  --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=ru.sollenix.vocaberry
EOF
