#!/usr/bin/env bash
# Links the app's resources with those of the unpacked AARs (Debian's aapt), makes R for the app
# and each library package, puts the AARs' classes on the class path, and writes Robolectric's
# test_config.properties. Called by Maven in generate-sources with the target folder.
set -euo pipefail
T=$(realpath "$1"); P=$(realpath "$(dirname "$0")/..")
A=$T/aars
for f in "$T"/aar-files/*.aar "$T"/aar-files/test/*.aar; do
  d=$A/${f#"$T"/aar-files/}; d=${d%.aar}; [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$f" -d "$d"; }
done
# This aapt rejects <id name="x"/>; it takes <item type="id" name="x"/>.
grep -rl '<id name=' "$A"/*/res/values* 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
mkdir -p "$T/classes"
if [ ! -f "$T/aars.stamp" ]; then
  for d in "$A"/*/; do
    [ "$(basename "$d")" = test ] && continue
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
    done
  done
  touch "$T/aars.stamp"
fi
res=(-S "$P/src/main/res"); pkgs=()
for d in "$A"/*/; do
  [ "$(basename "$d")" = test ] && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case "$p" in ""|androidx.lifecycle.runtime|androidx.lifecycle.viewmodel.savedstate) ;; *) pkgs+=("$p");; esac
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$P/src/main/AndroidManifest.xml" "${res[@]}" -A "$P/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.selriren.selriren
PROPS
