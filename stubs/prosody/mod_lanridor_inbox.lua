-- Stand-in for the chat server's inbox (MongooseIM's erlang-solutions.com:xmpp:inbox:0), which
-- Debian's prosody lacks: a host module on lanridor.test, loaded through prosody.cfg.lua's
-- plugin_paths. It keeps, per user, one entry per conversation (a direct peer's bare JID or a group
-- room's bare JID): the conversation's last message and the ids of the messages still unread.
-- The app's conversation sync (app/chat/ui/ChatStatusIndicator.kt) sends <inbox queryid='...'/>
-- (an iq get to itself) and reads: one <message><result queryid unread><forwarded/></result></message>
-- per conversation, then the iq result <count>N</count>. A displayed chat marker the user sends
-- marks the marked message and the ones before it read.
local st = require "util.stanza";
local jid = require "util.jid";
local datetime = require "util.datetime";
local new_id = require "util.id".medium;
local now = require "util.time".now;
local user_exists = require "core.usermanager".user_exists;

local xmlns_inbox = "erlang-solutions.com:xmpp:inbox:0";
local xmlns_forward = "urn:xmpp:forward:0";
local xmlns_delay = "urn:xmpp:delay";
local xmlns_markers = "urn:xmpp:chat-markers:0";
local xmlns_affiliations = "urn:xmpp:muclight:0#affiliations";
local xmlns_configuration = "urn:xmpp:muclight:0#configuration";

-- username -> { [conversation bare JID] = { last = preserialized stanza, when = ms, unread = { ids } } }
local store = module:open_store("inbox");

-- The message's time: the server's forward:timestamp stamp when it has one (ms), else now.
local function time_of(stanza)
	local stamp = stanza:get_child("data", "forward:timestamp");
	return stamp and tonumber(stamp.attr.timestamp) or math.floor(now() * 1000);
end

-- Makes stanza the last message of username's conversation with; an incoming one is unread.
local function update(username, with, stanza, incoming)
	local inbox = store:get(username) or {};
	local entry = inbox[with] or { unread = {} };
	entry.last, entry.when = st.preserialize(stanza), time_of(stanza);
	if incoming then
		table.insert(entry.unread, stanza.attr.id or "");
	else
		entry.unread = {};
	end
	inbox[with] = entry;
	store:set(username, inbox);
end

local function remove(username, with)
	local inbox = store:get(username);
	if inbox and inbox[with] then
		inbox[with] = nil;
		store:set(username, inbox);
	end
end

-- Messages reaching a user of this host (direct ones and a room's fan-out, to bare or full JIDs).
local function on_message(event)
	local stanza = event.stanza;
	if not stanza:get_child("body") then return; end
	local username, host = jid.split(stanza.attr.to);
	if host ~= module.host or not username or not user_exists(username, host) then return; end
	local to_bare = jid.bare(stanza.attr.to);
	local from_bare, sender = jid.bare(stanza.attr.from), jid.resource(stanza.attr.from);
	if stanza.attr.type == "groupchat" then
		local affiliations = stanza:get_child("x", xmlns_affiliations);
		if affiliations then
			for user in affiliations:childtags("user") do
				if user:get_text() == to_bare and user.attr.affiliation == "none" then
					-- removed from the room: the room leaves the user's inbox
					return remove(username, from_bare);
				end
			end
		end
		-- the room's own notices and the user's own messages (resource: the sender's bare JID) are read
		local notice = affiliations or stanza:get_child("x", xmlns_configuration);
		update(username, from_bare, stanza, not notice and sender ~= to_bare);
	elseif stanza.attr.type ~= "error" and stanza.attr.type ~= "headline" then
		update(username, from_bare, stanza, true);
		-- the sender's own conversation with the recipient
		local from_user, from_host = jid.split(from_bare);
		if from_host == module.host and from_user then
			update(from_user, to_bare, stanza, false);
		end
	end
end
module:hook("message/bare", on_message, 5);
module:hook("message/full", on_message, 5);

-- A displayed marker the user sends (to the peer or the room) marks that message and the ones
-- before it read.
local function on_marker(event)
	local origin, stanza = event.origin, event.stanza;
	local displayed = stanza:get_child("displayed", xmlns_markers);
	if not displayed or not origin.username then return; end
	local inbox = store:get(origin.username);
	local entry = inbox and inbox[jid.bare(stanza.attr.to)];
	if not entry then return; end
	for i, id in ipairs(entry.unread) do
		if id == displayed.attr.id then
			local unread = {};
			for j = i + 1, #entry.unread do table.insert(unread, entry.unread[j]); end
			entry.unread = unread;
			store:set(origin.username, inbox);
			return;
		end
	end
end
module:hook("pre-message/bare", on_marker, 5);
module:hook("pre-message/full", on_marker, 5);

-- The inbox query: one result message a conversation, newest first, then the count.
module:hook("iq-get/self/" .. xmlns_inbox .. ":inbox", function(event)
	local origin, stanza = event.origin, event.stanza;
	local queryid = stanza.tags[1].attr.queryid;
	local entries = {};
	for with, entry in pairs(store:get(origin.username) or {}) do
		table.insert(entries, entry);
	end
	table.sort(entries, function(a, b) return a.when > b.when; end);
	for _, entry in ipairs(entries) do
		local last = st.deserialize(entry.last);
		-- the forwarded message keeps the client namespace (its body is jabber:client's)
		last.attr.xmlns = "jabber:client";
		origin.send(st.message({ to = origin.full_jid, id = new_id() })
			:tag("result", { xmlns = xmlns_inbox, queryid = queryid, unread = tostring(#entry.unread) })
				:tag("forwarded", { xmlns = xmlns_forward })
					:tag("delay", { xmlns = xmlns_delay, stamp = datetime.datetime(entry.when // 1000) }):up()
					:add_child(last));
	end
	origin.send(st.reply(stanza):text_tag("count", tostring(#entries), { xmlns = xmlns_inbox }));
	return true;
end);
