#!/usr/bin/env bash
# Unpacks the AARs Maven copied into target/aar-files (their classes.jar into the class dirs, their res/ for aapt),
# then runs Debian's aapt once over src/main/res and the AARs' res: R.java for com.qualerel.go and every
# library package, and the resource apk that Robolectric reads (src/test/resources/com/android/tools).
set -euo pipefail
T=${1:-target}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
unpack_aars() { # $1 dir of .aar files, $2 dir to unpack them to, $3 class dir, $4 dir of AARs to skip
  mkdir -p "$2" "$3"
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    [ -n "${4:-}" ] && [ -f "$4/$(basename "$a")" ] && continue
    d="$2/$(basename "$a" .aar)"
    rm -rf "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qqo "$j" -d "$3" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ]  # 11: nothing matched -x
    done
  done
}
unpack_aars $T/aar-files/main $T/aar $T/classes
unpack_aars $T/aar-files/test $T/aar-test $T/test-classes $T/aar-files/main
res_args=(-S src/main/res)          # first -S wins on duplicate names
pkgs=()
for d in $T/aar/*/; do
  [ -d "${d}res" ] && res_args+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
mkdir -p $T/generated-sources/r $T/android
cp src/main/AndroidManifest.xml $T/android/AndroidManifest.xml
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/android/resources.ap_
