#!/usr/bin/env bash
# Starts the stand-in chat server (Debian's prosody, stubs/prosody/prosody.cfg.lua) on loopback,
# data under target/prosody, unless it already serves the test domain there.
# Usage: stubs/prosody/start.sh [stop]      (PROSODY_PORT: port, default 5222)
set -u
cd "$(dirname "$0")/../.."
export PROSODY_DATA="$PWD/target/prosody" PROSODY_PORT="${PROSODY_PORT:-5222}"
CFG="$PWD/stubs/prosody/prosody.cfg.lua"
DOMAIN=lanridor.test
if [ "${1:-}" = stop ]; then
  [ -f "$PROSODY_DATA/prosody.pid" ] && kill "$(cat "$PROSODY_DATA/prosody.pid")" 2>/dev/null
  exit 0
fi
# 0: serves $DOMAIN, 1: nothing listens, 2: another server listens
probe() {
  { exec 3<>"/dev/tcp/127.0.0.1/$PROSODY_PORT"; } 2>/dev/null || return 1
  printf "<?xml version='1.0'?><stream:stream to='%s' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' version='1.0'>" "$DOMAIN" >&3
  local reply="" part
  while IFS= read -r -t 1 -d '>' part <&3; do reply="$reply$part>"; done
  exec 3<&- 3>&-
  case "$reply" in *host-unknown*|"") return 2;; *"from='$DOMAIN'"*|*"from=\"$DOMAIN\""*) return 0;; *) return 2;; esac
}
probe; rc=$?
[ $rc -eq 0 ] && exit 0
if [ $rc -eq 2 ]; then
  echo "port $PROSODY_PORT on 127.0.0.1 is held by a server that does not serve $DOMAIN; stop it or set PROSODY_PORT and lanridor.chat.port" >&2
  exit 1
fi
mkdir -p "$PROSODY_DATA"
command -v prosody >/dev/null || { echo "prosody is not installed" >&2; exit 1; }
nohup prosody --config "$CFG" >"$PROSODY_DATA/stdout.log" 2>&1 &
echo $! > "$PROSODY_DATA/prosody.pid"
for i in $(seq 1 50); do
  probe && exit 0
  sleep 0.2
done
echo "prosody did not start; see $PROSODY_DATA" >&2; tail -20 "$PROSODY_DATA"/*.log >&2; exit 1
