#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin has
# copied every AAR into target/aars/{main,test}/ (initialize phase).
#   0. unzips each AAR next to itself;
#   1. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into
#      target/aar-classes (main AARs) or target/aar-test-classes (test-only AARs), which each build
#      copies (as hard links) into a fresh target/classes and target/test-classes;
#   2. runs aapt over the app's res plus every AAR's res: generates R.java for the app package,
#      for the app's own SDK packages (argument 4) and for every library package whose AAR has an
#      R.txt (library code reads its own R), and
#      builds the binary resource apk Robolectric loads;
#   3. writes com/android/tools/test_config.properties, which tells Robolectric where the merged
#      manifest, the resource apk and the assets are.
set -euo pipefail

BASE=${1:?project basedir}
OUT=${2:?project build directory}
APP_PACKAGE=${3:?app package}
OWN_PACKAGES=${4:-}   # the app's other R packages (its SDK parts), colon-separated
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

MAIN_AARS=$OUT/aars/main
TEST_AARS=$OUT/aars/test
GEN=$OUT/generated-sources/r
ANDROID=$OUT/android
TEST_CONFIG_DIR=$OUT/generated-test-resources/com/android/tools

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$OUT/aar-classes" "$OUT/aar-test-classes" "$ANDROID" "$TEST_CONFIG_DIR"

# public android:attr names of the framework we link against (API 29): AAR res naming newer ones
# (android:lStar, ...) is rewritten by aapt1-compat.pl
KNOWN_ATTRS=$ANDROID/framework-attrs.txt
if [ ! -s "$KNOWN_ATTRS" ]; then
  "$AAPT" dump resources "$FRAMEWORK_RES" \
    | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000.*/\1/p' \
    | sort -u > "$KNOWN_ATTRS"
fi

# --- 1. AAR classes onto the class path -------------------------------------------------------
SUBST_ATTRS=$OUT/aars/substitute-attrs.txt   # android:x attrs API 29 lacks, kept as local android_x
mkdir -p "$OUT/aars" && touch "$SUBST_ATTRS"
unpack_aars() { # $1 = folder of copied *.aar files, $2 = class folder
  local aar dir jar
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    [ -f "$dir/.done" ] && continue
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$2" || [ $? -eq 1 ]   # 1: warnings only (an empty classes.jar)
    done
    if [ -d "$dir/res" ]; then
      # resources for API 30 and later name framework resources that API 29's framework-res lacks;
      # without them the base resources serve every API level
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
      find "$dir/res" -name '*.xml' -print0 \
        | xargs -0 -r perl "$BASE/src/build/aapt1-compat.pl" "$KNOWN_ATTRS" "$SUBST_ATTRS"
    fi
    touch "$dir/.done"
  done
}
unpack_aars "$MAIN_AARS" "$OUT/aar-classes"
unpack_aars "$TEST_AARS" "$OUT/aar-test-classes"
# every build starts from the AAR classes alone: no class of an earlier build (of a file that is now
# left out) stays on the class path
rm -rf "$OUT/classes" "$OUT/test-classes"
cp -al "$OUT/aar-classes" "$OUT/classes"
cp -al "$OUT/aar-test-classes" "$OUT/test-classes"

# --- 2. resources: R classes + resource apk ----------------------------------------------------
RES_ARGS=(-S "$BASE/src/main/res")
COMPAT_RES=$ANDROID/compat-res
rm -rf "$COMPAT_RES"
if [ -s "$SUBST_ATTRS" ]; then
  mkdir -p "$COMPAT_RES/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    sort -u "$SUBST_ATTRS" | sed 's/.*/    <attr name="android_&" format="float|integer|color|reference|string|boolean|dimension|fraction"\/>/'
    echo '</resources>'; } > "$COMPAT_RES/values/aapt1-compat-attrs.xml"
  RES_ARGS+=(-S "$COMPAT_RES")
fi
PACKAGES=()
for aar in "$MAIN_AARS"/*/; do
  [ -d "$aar" ] || continue
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    RES_ARGS+=(-S "${aar%/}/res")
  fi
  if [ -s "$aar/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && PACKAGES+=("$pkg")
  fi
done
[ -n "$OWN_PACKAGES" ] && IFS=: read -r -a OWN <<< "$OWN_PACKAGES" && PACKAGES+=("${OWN[@]}")
EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)

rm -rf "$GEN" && mkdir -p "$GEN"
ASSETS=$BASE/src/main/assets
ASSET_ARGS=()
[ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" --extra-packages "$EXTRA" \
  --output-text-symbols "$ANDROID" \
  -F "$ANDROID/resources.ap_"

# --- 3. Robolectric's build-system contract ----------------------------------------------------
cat > "$TEST_CONFIG_DIR/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$ANDROID/resources.ap_
android_merged_assets=$ASSETS
android_custom_package=$APP_PACKAGE
EOF
echo "android-resources: $(( ${#RES_ARGS[@]} / 2 )) res folders, R for $APP_PACKAGE + ${#PACKAGES[@]} library packages"
