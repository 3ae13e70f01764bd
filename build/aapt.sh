#!/usr/bin/env bash
# Run by the build (initialize phase), after the AARs and apklibs are copied into target/libs:
# unpacks each, puts the AARs' classes.jar contents into target/classes (on the compile and test class path),
# and links the app's res with
# the libraries' res through Debian's aapt, writing R for the app and each library package
# (target/generated-sources/r) and the resource apk that Robolectric loads (target/resources.apk), with src/main/assets.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
gen=$out/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen" "$out/classes"

res=()
pkgs=(com.alsalio.android.user)
for f in "$out"/libs/*.aar "$out"/libs/*.apklib; do
    d=${f%.*}
    [ -d "$d" ] || unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes"
    [ -d "$d/res" ] && res+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
# ViewPagerIndicator 2.4.1 predates API 35, whose LinearLayout has a public hasDividerBeforeChildAt,
# and the app's own TabPageIndicator builds its IcsLinearLayout from another package: both public.
sed -i -e 's/^class IcsLinearLayout/public class IcsLinearLayout/' \
    -e 's/private boolean hasDividerBeforeChildAt/public boolean hasDividerBeforeChildAt/' \
    "$out"/libs/com.viewpagerindicator.library-*/src/com/viewpagerindicator/IcsLinearLayout.java

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$gen" -F "$out/resources.apk"
