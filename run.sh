#!/usr/bin/env bash
# ./run.sh test   builds the app and runs all tests under Robolectric
# ./run.sh start  starts the backend replacement, then the app under Robolectric, and prints its first screen
# ./run.sh server starts only the backend replacement (http://127.0.0.1:8866)
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt2 >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
java_main() {
    mvn -B -q test-compile
    mvn -B -q exec:exec -Dexec.executable=java -Dexec.classpathScope=test \
        -Dexec.args="-Drobolectric.usePreinstrumentedJars=false -cp %classpath $*"
}
case "${1:-test}" in
    test) mvn -B test ;;
    start) java_main launcher.AppLauncher ;;
    server) java_main stubserver.Server ;;
    *) echo "usage: $0 test|start|server" >&2; exit 2 ;;
esac
