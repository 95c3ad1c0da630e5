#!/usr/bin/env bash
# Unpacks the served AARs onto the class path and compiles the app's and the AARs' resources with
# Debian's aapt into the R classes and the resources apk that Robolectric loads (binary mode).
# Run by Maven in generate-sources (pom.xml), from the project's root.
set -euo pipefail
T=target
AAR=$T/aar; X=$T/aar-x; RES=$T/aar-res; GEN=$T/generated-sources/aapt
rm -rf "$X" "$RES" "$GEN"; mkdir -p "$X" "$RES" "$GEN" $T/classes $T/test-classes/com/android/tools
packages=ps.gov.mtit.ssologin
resdirs=()
for f in "$AAR"/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "$X/$n"; unzip -q -o "$f" -d "$X/$n"
  # Robolectric's own test AARs go on the test class path, the served ones on the main one.
  case "$n" in monitor-*|espresso-*) out=$T/test-classes;; *) out=$T/classes;; esac
  for j in "$X/$n"/classes.jar "$X/$n"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || true
  done
  case "$n" in monitor-*|espresso-*) continue;; esac
  if [ -d "$X/$n/res" ] && [ -n "$(ls -A "$X/$n/res")" ]; then
    cp -r "$X/$n/res" "$RES/$n"
    # The three rewrites aapt v1 needs (shared/LIBRARIES.md).
    find "$RES/$n" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ {s#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g; s#<attr format="[^"]*"\s+(name="android:)#<attr \1#g}' {} +
    find "$RES/$n" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    resdirs+=(-S "$RES/$n")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$X/$n/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -J "$GEN" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=ps.moi.services
EOF
