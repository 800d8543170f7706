#!/usr/bin/env bash
# Build step (exec-maven-plugin, generate-sources): unpacks the AAR dependencies that
# maven-dependency-plugin copied to target/aar-files, puts their classes on the class path,
# runs Debian's aapt to make R and target/resources.ap_ (read by Robolectric), and makes the
# keystore of the https stand-in (stubs/server).
set -euo pipefail
FRAMEWORK_RES="$1"
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/aar" "$T/generated-sources/r"
RES_ARGS=()
PKGS=()
for scope_dir in "$T"/aar-files/*; do
  [ -d "$scope_dir" ] || continue
  out="$T/classes"
  [ "$(basename "$scope_dir")" = test ] && out="$T/test-classes"
  for aar in "$scope_dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
      done
      if [[ "$name" == jiaozivideoplayer* ]]; then
        # the player's bytecode names the old support classes; same-length rename to androidx
        grep -rlZ --include='*.class' 'android/support/v7/' "$out/cn/jzvd" | xargs -0 -r \
          env LC_ALL=C sed -i 's#android/support/v7/app/#androidx/appcompat/app/#g; s#android/support/v7/view/#androidx/appcompat/view/#g'
      fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$out" = "$T/classes" ]; then
      RES_ARGS+=(-S "$dir/res")
      PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -I "$FRAMEWORK_RES" --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"
if [ ! -f "$T/stub.jks" ]; then
  NAMES="api.example iot-server.example device-control.example iot-api.example share.example ss0.bdstatic.com ss1.bdstatic.com localhost"
  SAN=$(for n in $NAMES; do printf 'dns:%s,' "$n"; done)
  keytool -genkeypair -alias stub -keyalg RSA -keystore "$T/stub.jks" -storepass changeit \
    -keypass changeit -dname CN=api.example -ext "SAN=${SAN}ip:127.0.0.1" -validity 3650 >/dev/null 2>&1
fi
