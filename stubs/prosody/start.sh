#!/usr/bin/env bash
# Starts the stand-in chat server (Debian's prosody, stubs/prosody/prosody.cfg.lua) on loopback,
# data under target/prosody, unless it already answers. Usage: stubs/prosody/start.sh [stop]
set -u
cd "$(dirname "$0")/../.."
export PROSODY_DATA="$PWD/target/prosody" PROSODY_PORT="${PROSODY_PORT:-5222}"
CFG="$PWD/stubs/prosody/prosody.cfg.lua"
if [ "${1:-}" = stop ]; then
  [ -f "$PROSODY_DATA/prosody.pid" ] && kill "$(cat "$PROSODY_DATA/prosody.pid")" 2>/dev/null
  exit 0
fi
if (exec 3<>/dev/tcp/127.0.0.1/$PROSODY_PORT) 2>/dev/null; then exit 0; fi
mkdir -p "$PROSODY_DATA"
command -v prosody >/dev/null || { echo "prosody is not installed" >&2; exit 1; }
nohup prosody --config "$CFG" >"$PROSODY_DATA/stdout.log" 2>&1 &
for i in $(seq 1 50); do
  if (exec 3<>/dev/tcp/127.0.0.1/$PROSODY_PORT) 2>/dev/null; then exit 0; fi
  sleep 0.2
done
echo "prosody did not start; see $PROSODY_DATA" >&2; tail -20 "$PROSODY_DATA"/*.log >&2; exit 1
