#!/bin/bash
# Builds the backend stand-in (VoiceServer.java, JDK only) into /tmp/voice-server/classes and runs it
# in the foreground on 127.0.0.1:80. Run-time data (voices, pictures, changed audio, state) goes to
# /tmp/voice-server; delete /tmp/voice-server/state for empty users, favourites and history.
set -e
HERE="$(cd "$(dirname "$0")" && pwd)"
OUT="${VOICE_SERVER_DATA:-/tmp/voice-server}"
CLASSES="$OUT/classes"

# Already serving: nothing to do.
if (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null; then
    echo "something already listens on 127.0.0.1:80; not starting another server"
    exit 0
fi

# espeak-ng speaks the voices, ffmpeg changes and encodes them (waits for a running apt job).
if ! command -v espeak-ng >/dev/null || ! command -v ffmpeg >/dev/null; then
    apt-get -o DPkg::Lock::Timeout=900 install -y espeak-ng ffmpeg
fi

# Compile only when a source is newer than the last build.
if [ ! -f "$CLASSES/.built" ] || [ -n "$(find "$HERE" -name '*.java' -newer "$CLASSES/.built")" ]; then
    rm -rf "$CLASSES"
    mkdir -p "$CLASSES"
    javac -encoding UTF-8 -d "$CLASSES" "$HERE"/*.java
    touch "$CLASSES/.built"
fi

exec java -Dfile.encoding=UTF-8 -Djava.awt.headless=true -cp "$CLASSES" VoiceServer "$HERE" "$OUT"
