set -e
which aapt2 || { apt-get update; apt-get install -y aapt; }
npm i
t=target
mkdir -p $t
L='androidx.appcompat:appcompat:1.7.0:aar
androidx.coordinatorlayout:coordinatorlayout:1.2.0:aar
androidx.webkit:webkit:1.15.0:aar
org.apache.cordova:framework:10.1.1:aar
androidx.lifecycle:lifecycle-runtime:2.6.1:aar
androidx.lifecycle:lifecycle-viewmodel:2.6.1:aar
androidx.savedstate:savedstate:1.2.1:aar
junit:junit:4.13.2:jar
org.robolectric:robolectric:4.18.1:jar
org.robolectric:android-all:15-robolectric-14663667-2:jar
org.robolectric:android-all-instrumented:14-robolectric-10818077-i7:jar'
# appcompat's POM wants these as jars: take them as aar
x=$(echo "$L" | grep -e life -e saved | sed -E 's#(.*):(.*):.*:.*#<exclusion><groupId>\1</groupId><artifactId>\2</artifactId></exclusion>#' | tr -d '\n')
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>'
echo "$L" | sed -E "s#(.*):(.*):(.*):(.*)#<dependency><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>\4</type><exclusions>$x</exclusions></dependency>#"
echo '</dependencies></project>'; } > $t/pom.xml
mvn -q -f $t/pom.xml dependency:copy-dependencies -DoutputDirectory=l
c=$t/c
for f in $t/l/*; do
case $f in
*.aar) d=$t/$(basename $f); unzip -qo $f -d $d; c=$c:$d/classes.jar
[ -d $d/res ] && { aapt2 compile --dir $d/res -o $d.zip; p=$p:$(sed -nE 's/.*package="([^"]*).*/\1/p' $d/AndroidManifest.xml); } ;;
*instrumented*) i=$f ;;
*) c=$c:$f ;;
esac
done
n=node_modules/@capacitor/android/capacitor/src/main
aapt2 compile --dir $n/res -o $t/n.zip
aapt2 link -o $t/app.apk -I $i --manifest src/main/AndroidManifest.xml $t/*.zip -A $n/assets -A src/test/assets --java $t/g --custom-package com.getcapacitor.android --extra-packages ${p#:}
javac -d $t/c -cp $c $(find src/*/java $n/java $t/g -name '*.java')
java -cp $c:src/test/resources org.junit.runner.JUnitCore com.mibetia.vocal.booking.MainActivityTest
