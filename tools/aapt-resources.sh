#!/bin/sh
# usage: aapt-resources.sh AAR_DIR MANIFEST APP_RES GEN_JAVA_DIR OUT_APK FRAMEWORK_RES_APK [ASSETS_DIR]
set -eu
AAR_DIR=$1; MANIFEST=$2; APP_RES=$3; GEN=$4; APK=$5; FRAMEWORK=$6; ASSETS=${7:-}
set -- -S "$APP_RES"            # the app's own res/ first: on a clash the first -S wins
PKGS=
for m in $(find "$AAR_DIR" -name AndroidManifest.xml | sort); do
  d=$(dirname "$m")
  [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -n 1)" ] || continue
  set -- "$@" -S "$d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n 1)"
done
if [ -n "$ASSETS" ] && [ -d "$ASSETS" ]; then set -- "$@" -A "$ASSETS"; fi
mkdir -p "$GEN" "$(dirname "$APK")"
exec aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" -J "$GEN" -F "$APK" \
  --extra-packages "${PKGS#:}" "$@"
