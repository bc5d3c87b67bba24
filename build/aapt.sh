#!/usr/bin/env bash
# Links the app's resources with those of the unpacked AARs: R classes for every package that the
# code or an AAR names, and target/resources.ap_ for Robolectric. Also puts each AAR's classes on
# the class path (target/classes). Arguments: <aars dir> <classes dir> <R dir> <target dir>.
set -euo pipefail
aars=$1; classes=$2; rdir=$3; target=$4
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$classes" "$rdir"
res=(-S "$root/src/main/res")
pkgs=com.peltera.xiu:com.telbedor.ad:com.telbedor.wallpaper
for file in "$aars"/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  if [ -f "$aar/classes.jar" ] && [ ! -f "$aar/.unzipped" ]; then
    unzip -qo "$aar/classes.jar" -d "$classes"
    for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$classes"; done
    touch "$aar/.unzipped"
  fi
  if [ -d "$aar/res" ]; then
    # aapt of API 29 reads neither <id name="x"/> in values nor android:lStar.
    find "$aar/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"( */>|></id>)#<item type="id" name="\1"/>#g' \
      -e '/<attr name="android:lStar"/d' {} +
    res+=(-S "$aar/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ -d "$aar/res" ] && pkgs="$pkgs:$pkg"
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$rdir" -F "$target/resources.ap_" \
  --extra-packages "$pkgs"
