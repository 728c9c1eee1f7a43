#!/usr/bin/env bash
# Stand-in backend (stubs/backend): starts, stops or probes the stand-in server.
# Usage: server.sh start [seed.json] | stop | status
#   STANDIN_DIR  output folder (default /tmp/vnp-standin: one per machine, as port 443 is): certificate, hosts,
#                classes, log, pid
#   STANDIN_PORT port (default 443, which needs root)
# start compiles the server with javac (when a source is newer than the classes), makes the
# certificate (make-cert.sh), runs the server in the background and waits until it answers.
# It does nothing when a server already answers on the port (a restart needs stop first), unless that
# server's day ends within 20 minutes: then it starts one anew.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
root=$(cd "$here/../.." && pwd)
out=${STANDIN_DIR:-/tmp/vnp-standin}
port=${STANDIN_PORT:-443}
classes=$root/target/standin-classes   # per checkout: its own sources and seed
java=${JAVA_HOME:+$JAVA_HOME/bin/}java
javac=${JAVA_HOME:+$JAVA_HOME/bin/}javac

answers() {
  # a TLS handshake and an HTTP reply from the stand-in (any status), checked with the stand-in's certificate
  [ -f "$out/standin.pem" ] || return 1
  curl -s -o /dev/null --max-time 3 --cacert "$out/standin.pem" --resolve "api.fleet.example:$port:127.0.0.1" \
    "https://api.fleet.example:$port/api/v1/auth/user_config" 2>/dev/null
}

case "${1:-}" in
  start)
    seed=$(cd "$(dirname "${2:-$here/seed.json}")" && pwd)/$(basename "${2:-$here/seed.json}")
    bash "$here/make-cert.sh" "$out" >/dev/null
    # one that answers stays, unless its day (see Reports.load) ends within the next 20 minutes, a test run's time
    if answers && [ "$(date +%s)" -lt $(( $(cat "$out/day-end" 2>/dev/null || echo 0) - 1200 )) ]; then
      echo "stand-in backend already answers on 127.0.0.1:$port"; exit 0
    fi
    # a stand-in left from before a 'mvn clean' has the old key pair, or its day ends: stop it
    stale=$(ss -ltnpH "sport = :$port" 2>/dev/null | grep -o 'pid=[0-9]*' | head -n1 | cut -d= -f2 || true)
    if [ -n "$stale" ] && tr '\0' ' ' < "/proc/$stale/cmdline" | grep -q BackendServer; then
      kill "$stale"; for _ in $(seq 1 50); do kill -0 "$stale" 2>/dev/null || break; sleep 0.1; done
    fi
    if [ ! -f "$classes/BackendServer.class" ] || [ -n "$(find "$here" -name '*.java' -newer "$classes/BackendServer.class")" ]; then
      rm -rf "$classes" && mkdir -p "$classes"
      "$javac" -nowarn -d "$classes" "$here"/*.java
    fi
    nohup "$java" -cp "$classes" BackendServer "$port" "$out/standin.p12" "$seed" > "$out/server.log" 2>&1 &
    echo $! > "$out/server.pid"
    for _ in $(seq 1 100); do
      if answers; then echo "stand-in backend started (pid $(cat "$out/server.pid"), log $out/server.log)"; exit 0; fi
      if ! kill -0 "$(cat "$out/server.pid")" 2>/dev/null; then
        echo "stand-in backend failed to start; see $out/server.log:" >&2; tail -20 "$out/server.log" >&2; exit 1
      fi
      sleep 0.2
    done
    echo "stand-in backend did not answer within 20 s; see $out/server.log" >&2; exit 1 ;;
  stop)
    if [ -f "$out/server.pid" ] && kill -0 "$(cat "$out/server.pid")" 2>/dev/null; then
      pid=$(cat "$out/server.pid"); kill "$pid"
      for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
      rm -f "$out/server.pid"; echo "stand-in backend stopped (pid $pid)"
    else
      rm -f "$out/server.pid"
      if answers; then echo "a server answers on port $port but was not started from $out; not stopped" >&2; exit 1; fi
      echo "stand-in backend not running"
    fi ;;
  status)
    if answers; then echo "stand-in backend answers on 127.0.0.1:$port"; else echo "stand-in backend not running"; exit 1; fi ;;
  *)
    echo "usage: $0 start [seed.json] | stop | status" >&2; exit 2 ;;
esac
