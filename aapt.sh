#!/bin/sh
# Unzips each AAR that Maven copied to target/aar: its classes.jar into target/classes (the class
# path), its res/ into the one aapt run that writes R (with an R for each AAR's package) and the
# resource apk that Robolectric reads.
set -e
t=target
mkdir -p $t/generated-sources/r $t/classes
res="-S src/main/res" packages=""
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf $d
  unzip -qo $aar -d $d
  if [ -f $d/classes.jar ]; then unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*'; fi
  if [ -d $d/res ]; then
    res="$res -S $d/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  fi
done
aapt package -f -m --auto-add-overlay $res --extra-packages ${packages#:} \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
