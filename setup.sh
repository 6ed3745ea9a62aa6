#!/bin/sh
# Makes what must exist before Maven starts: Debian's aapt and framework-res,
# and each AAR's classes.jar and res/ under .aar/<artifact>/ (the pom names them).
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
AARS="
com.android.support:support-compat:25.3.1
com.android.support:support-core-ui:25.3.1
com.android.support:support-core-utils:25.3.1
com.android.support:support-fragment:25.3.1
com.android.support:support-media-compat:25.3.1
com.android.support:support-v4:25.3.1
com.android.support:appcompat-v7:25.3.1
com.android.support:recyclerview-v7:25.3.1
com.android.support:design:25.3.1
com.android.support:transition:25.3.1
com.android.support:support-vector-drawable:25.3.1
com.android.support:animated-vector-drawable:25.3.1
io.reactivex:rxandroid:1.0.1
de.hdodenhof:circleimageview:2.0.0
com.orhanobut:logger:1.15
com.balysv:material-ripple:1.0.2
com.github.chrisbanes.photoview:library:1.2.4
com.github.iwgang:countdownview:2.1.6
com.prolificinteractive:material-calendarview:1.4.0
androidx.test:monitor:1.8.0
"
mkdir -p .aar
for gav in $AARS; do
  a=$(echo "$gav" | cut -d: -f2)
  [ -f ".aar/$a/classes.jar" ] && continue
  mvn -q dependency:copy -Dartifact="$gav:aar" -DoutputDirectory=.aar/dl -Dmdep.stripVersion=true
  rm -rf ".aar/$a" && mkdir -p ".aar/$a"
  (cd ".aar/$a" && unzip -q -o "../dl/$a.aar")
  [ -f ".aar/$a/classes.jar" ] || (cd ".aar/$a" && zip -q classes.jar -r . -i 'nothing')
done
