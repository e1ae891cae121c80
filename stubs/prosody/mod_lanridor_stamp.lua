-- Stand-in for two things LanriDor's real chat server does on the user host (lanridor.test):
-- 1. it stamps <data xmlns='forward:timestamp' timestamp='ms'/> on every routed message (chat
--    messages and chat markers, direct and group), before mod_mam archives it; a stamp that a
--    client sent is replaced.
-- 2. group messages (type groupchat from the MUC Light component, mod_muclight_lite) go into each
--    member's own archive with `with` = the room, and reach the member's online resources as a
--    direct message does (none online: offline storage).
local jid_host = require "util.jid".host;
local time_now = require "util.time".now;

local muclight_host = module:get_option_string("muclight_host", "muclight."..module.host);

local function stamp(event, replace)
	local stanza = event.stanza;
	if stanza.attr.type == "error" then return; end
	if stanza:get_child("data", "forward:timestamp") then
		if not replace then return; end
		stanza:remove_children("data", "forward:timestamp");
	end
	stanza:tag("data", { xmlns = "forward:timestamp", timestamp = string.format("%d", math.floor(time_now() * 1000)) }):up();
end

-- From the user's own client (before mod_mam stores the sender's copy, priority 0).
for _, kind in ipairs({ "bare", "full", "host" }) do
	module:hook("pre-message/"..kind, function(event) stamp(event, true); end, 10);
end
-- Arriving from anywhere else (components): stamped unless already stamped there.
module:hook("message/bare", function(event) stamp(event, false); end, 10);
module:hook("message/full", function(event) stamp(event, false); end, 10);

-- mod_mam leaves type groupchat out (priority -1); the component's copies to members are kept.
module:hook("archive-should-store", function(event)
	local stanza = event.stanza;
	if stanza.attr.type == "groupchat" and jid_host(stanza.attr.from) == muclight_host then
		event.reason = "muclight";
		return true;
	end
end);

-- mod_message hands groupchat to a bare JID here; deliver it as it delivers chat.
module:hook("message/bare/groupchat", function(event)
	local stanza = event.stanza;
	if jid_host(stanza.attr.from) ~= muclight_host then return; end
	local username = (stanza.attr.to or ""):match("^([^@]+)@");
	local user = prosody.bare_sessions[username and username.."@"..module.host];
	local recipients = user and user.top_resources;
	local sent;
	for i = 1, recipients and #recipients or 0 do
		sent = recipients[i].send(stanza) or sent;
	end
	return sent or module:fire_event("message/offline/handle", { username = username, origin = event.origin, stanza = stanza }) or nil;
end);
