#!/bin/bash
# Run by Maven at generate-sources. Unpacks the AARs copied to target/aar: their classes go to
# target/classes, their res/ to aapt, which links the app's resources into target/app.apk (read
# by Robolectric) and writes the R classes, compiled here into target/classes.
set -e
cd target
res=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" classes
  (cd "$dir" && jar xf "../${aar#aar/}")
  if [ -f "$dir/classes.jar" ]; then (cd classes && jar xf "../$dir/classes.jar"); fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
rm -rf r && mkdir r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.compat:android.support.coordinatorlayout:android.support.transition:android.support.v7.cardview:android.support.v7.recyclerview \
  -J r -F app.apk
javac -nowarn -d classes $(find r -name R.java)
