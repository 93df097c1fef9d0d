#!/usr/bin/env bash
# Starts/stops the webhub backend stand-in (stubs/webhub/WebhubServer.java) for the app's tests.
#   stubs/webhub/run.sh start [port]   (default port 443; needs root for 443)
#   stubs/webhub/run.sh stop
# start makes, if missing, under target/webhub/: a self-signed key server.p12 for every *.example
# host the app calls, truststore.p12 (password changeit) holding its certificate and a hosts file
# (127.0.0.1 + all those names); then runs the server in the background (pid in server.pid, log in
# server.log) and waits until it answers. The app's JVM gets
#   -Djdk.net.hosts.file=target/webhub/hosts -Djavax.net.ssl.trustStore=target/webhub/truststore.p12
#   -Djavax.net.ssl.trustStorePassword=changeit
set -euo pipefail

ROOT="$(cd "$(dirname "${BASH_SOURCE[0]}")/../.." && pwd)"
OUT="${WEBHUB_OUT:-$ROOT/target/webhub}"
PORT="${2:-443}"
# WEBHUB_ADDR: the loopback address to serve on (default 127.0.0.1), so that two checkouts can
# each run their own stand-in on 127.0.0.N:443.
ADDR="${WEBHUB_ADDR:-127.0.0.1}"
PASS=changeit
HOSTS="webhub.service.example webhub.app.example webhub2.app.example webhub.captcha.example
captcha-service.example webhub2.tracking.example h5.portal-one.example h5.portal-two.example
h5.portal-three.example h5.portal-four.example static.app.example h5.lender.example
h5.app-host.example h5.discover-app.example h5.helpcenter.example h5.loanapp.example
h5.lender-b.example h5.lender-c.example h5.lender-d.example static.lender-a.example"

make_keys() {
    mkdir -p "$OUT"
    # any other *.example host named in the sources is added too
    local found
    found="$(grep -rhoE 'https?://[a-z0-9.-]+\.example' "$ROOT/src/main/java" 2>/dev/null | sed -E 's#https?://##' || true)"
    local names
    names="$(echo $HOSTS $found | tr ' ' '\n' | sed '/^$/d' | sort -u | tr '\n' ' ')"
    echo "$ADDR $names" > "$OUT/hosts"
    if [ ! -f "$OUT/server.p12" ] || [ ! -f "$OUT/truststore.p12" ] || [ "$(cat "$OUT/names" 2>/dev/null)" != "$names" ]; then
        rm -f "$OUT/server.p12" "$OUT/truststore.p12" "$OUT/server.crt"
        local san="dns:localhost,ip:127.0.0.1"
        for n in $names; do san="$san,dns:$n"; done
        keytool -genkeypair -alias webhub -keyalg RSA -keysize 2048 -validity 3650 \
            -dname "CN=webhub.service.example, O=webhub stand-in" -ext "SAN=$san" \
            -storetype PKCS12 -keystore "$OUT/server.p12" -storepass "$PASS" -keypass "$PASS" >>"$OUT/keytool.log" 2>&1
        keytool -exportcert -rfc -alias webhub -keystore "$OUT/server.p12" -storepass "$PASS" -file "$OUT/server.crt" >>"$OUT/keytool.log" 2>&1
        keytool -importcert -noprompt -alias webhub -file "$OUT/server.crt" \
            -storetype PKCS12 -keystore "$OUT/truststore.p12" -storepass "$PASS" >>"$OUT/keytool.log" 2>&1
        echo "$names" > "$OUT/names"
    fi
}

running() {
    [ -f "$OUT/server.pid" ] && kill -0 "$(cat "$OUT/server.pid")" 2>/dev/null
}

start() {
    make_keys
    if running; then
        echo "webhub stand-in already running (pid $(cat "$OUT/server.pid"))"
        return 0
    fi
    cd "$ROOT"
    nohup java -Djava.awt.headless=true stubs/webhub/WebhubServer.java --port "$PORT" --host "$ADDR" \
        --data stubs/webhub/data.json --keystore "$OUT/server.p12" --storepass "$PASS" \
        > "$OUT/server.log" 2>&1 &
    echo $! > "$OUT/server.pid"
    for _ in $(seq 1 120); do
        if curl -s -o /dev/null --cacert "$OUT/server.crt" \
            --resolve "webhub.service.example:$PORT:$ADDR" \
            -X POST -H 'Content-Type: application/json; charset=UTF-8' -d '{}' \
            "https://webhub.service.example:$PORT/webhub/ntfct/gethaltnotice"; then
            echo "webhub stand-in running on $ADDR:$PORT (pid $(cat "$OUT/server.pid"), log $OUT/server.log)"
            return 0
        fi
        if ! running; then
            echo "webhub stand-in failed to start:" >&2
            cat "$OUT/server.log" >&2
            return 1
        fi
        sleep 0.5
    done
    echo "webhub stand-in did not answer in time, see $OUT/server.log" >&2
    return 1
}

stop() {
    if running; then
        kill "$(cat "$OUT/server.pid")"
        for _ in $(seq 1 20); do running || break; sleep 0.2; done
        echo "webhub stand-in stopped"
    fi
    rm -f "$OUT/server.pid"
}

case "${1:-}" in
    start) start ;;
    stop) stop ;;
    *) echo "usage: $0 start [port] | stop" >&2; exit 2 ;;
esac
