#!/bin/bash
# Unpacks the AAR libraries that Maven copied to target/aar, puts their classes on the class path
# (target/classes), and links their resources with the app's into R.java and a resource package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r && mkdir -p $T/aar-x $T/generated-sources/r $T/classes
dirs=() pkgs=()
for aar in $T/aar/*.aar; do
  n=$(basename "$aar" .aar); x=$T/aar-x/$n
  unzip -q -o "$aar" -d "$x"
  [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d $T/classes -x 'META-INF/*'
  for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/*'; done
  [ -d "$x/res" ] && dirs+=(-S "$x/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# The R packages the project's own code imports: one res folder serves them all.
pkgs+=(com.gx.core com.gx.contract com.gx.ctc com.gx.otc com.gx.sale com.gx.asset com.gx.home com.gx.upgrade com.gx.webview com.gx.verify com.bralevo.lock)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${dirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
