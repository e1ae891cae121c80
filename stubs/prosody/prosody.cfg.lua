-- Stand-in chat server for tests and the start command: Debian's prosody, loopback only.
-- Started by stubs/prosody/start.sh, which keeps its data, pid and log under target/prosody.
-- The app reaches it through the chat setting (lanridor.chat.host / .port / .service, settings.RuntimeSettings).
local data = ENV_PROSODY_DATA or "target/prosody"
local port = tonumber(ENV_PROSODY_PORT or "5222")

data_path = data
certificates = data
log = { info = data .. "/prosody.log"; error = data .. "/prosody.err" }
daemonize = false
run_as_root = true

interfaces = { "127.0.0.1" }
c2s_ports = { port }
s2s_ports = { }
component_ports = { }
http_ports = { }
https_ports = { }
c2s_direct_tls_ports = { }

modules_enabled = {
	"roster"; "saslauth"; "disco"; "carbons"; "pep"; "private"; "vcard_legacy";
	"version"; "uptime"; "time"; "ping"; "register"; "mam"; "smacks"; "lastactivity"; "offline";
	"lanridor_inbox";
}
modules_disabled = { "s2s"; "tls"; "posix" }
plugin_paths = { data .. "/../../stubs/prosody" }

-- Tests log in with PLAIN over plain TCP on loopback.
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"
allow_registration = true
min_seconds_between_registrations = 0
registration_throttle_max = 0
archive_expires_after = "never"
default_archive_policy = true

VirtualHost "lanridor.test"
	-- server stamps and group archives (stubs/prosody/mod_lanridor_stamp.lua)
	modules_enabled = { "lanridor_stamp" }

-- MUC Light rooms (stubs/prosody/mod_muclight_lite.lua)
Component "muclight.lanridor.test" "muclight_lite"
