-- Stand-in for the subset of MongooseIM's MUC Light (urn:xmpp:muclight:0) that LanriDor uses; no
-- module of Debian's prosody 0.12 or prosody-modules gives it. Loaded as the component on
-- muclight.lanridor.test (stubs/prosody/prosody.cfg.lua).
-- Rooms have affiliated members (owner or member), kept in the component's store "muclight_rooms".
-- Rooms are created and their affiliations changed by the MUC Light IQs (#create, #affiliations) as
-- Smack's MultiUserChatLight sends them; a member may only set themselves to none (leave).
-- The owner may write into the room as one of its members (to room/<member JID>).
-- A groupchat message from a member (no join needed) goes to every member's bare JID, the sender's
-- too, from room/<sender bare JID>, with its id and children and a forward:timestamp stamp.
-- An affiliation change sends a groupchat message from the room with
-- <x xmlns='urn:xmpp:muclight:0#affiliations'><user affiliation='...'>jid</user></x> and <body/>:
-- each affected user gets their own item, the remaining members all items.
local st = require "util.stanza";
local jid_bare, jid_split = require "util.jid".bare, require "util.jid".split;
local jid_prep = require "util.jid".prep;
local new_id = require "util.id".medium;
local time_now = require "util.time".now;

local xmlns_muclight = "urn:xmpp:muclight:0";
local xmlns_create, xmlns_affiliations = xmlns_muclight.."#create", xmlns_muclight.."#affiliations";
local rooms = module:open_store("muclight_rooms");

module:add_identity("conference", "text", "MUC Light");
module:add_feature(xmlns_muclight);

-- The server's time stamp (ms) that the app dates messages by, replacing any the sender put in.
local function stamp(stanza, ms)
	stanza:remove_children("data", "forward:timestamp");
	return stanza:tag("data", { xmlns = "forward:timestamp", timestamp = ms }):up();
end

local function now_ms()
	return string.format("%d", math.floor(time_now() * 1000));
end

local function send_to(members, stanza)
	local ms = now_ms();
	for member in pairs(members) do
		local copy = st.clone(stanza);
		copy.attr.to = member;
		module:send(stamp(copy, ms));
	end
end

local function affiliations_message(room_jid, items)
	local message = st.message({ from = room_jid, type = "groupchat", id = new_id() })
		:tag("x", { xmlns = xmlns_affiliations });
	for user, affiliation in pairs(items) do
		message:text_tag("user", user, { affiliation = affiliation });
	end
	return message:up():tag("body"):up();
end

-- Tells each changed user their own item and the members left unchanged all items.
local function announce(room_jid, members, changes)
	for user, affiliation in pairs(changes) do
		send_to({ [user] = true }, affiliations_message(room_jid, { [user] = affiliation }));
	end
	local others = {};
	for member in pairs(members) do
		if not changes[member] then others[member] = true; end
	end
	send_to(others, affiliations_message(room_jid, changes));
end

-- { [bare jid] = affiliation } from the <user affiliation='...'>jid</user> children of a tag.
local function read_users(tag)
	local users = {};
	for user in tag:childtags("user") do
		local who = jid_prep(user:get_text());
		if who then users[jid_bare(who)] = user.attr.affiliation or "member"; end
	end
	return users;
end

module:hook("iq-set/bare/"..xmlns_create..":query", function(event)
	local origin, stanza = event.origin, event.stanza;
	local node = jid_split(stanza.attr.to);
	if rooms:get(node) then
		origin.send(st.error_reply(stanza, "cancel", "conflict"));
		return true;
	end
	local query = stanza.tags[1];
	local occupants = query:get_child("occupants");
	local members = occupants and read_users(occupants) or {};
	for user, affiliation in pairs(members) do
		if affiliation == "none" then members[user] = nil; end
	end
	members[jid_bare(stanza.attr.from)] = "owner";
	local name = query:find("configuration/roomname#");
	rooms:set(node, { name = name; members = members });
	origin.send(st.reply(stanza));
	local everyone = {};
	for member in pairs(members) do everyone[member] = true; end
	send_to(everyone, affiliations_message(jid_bare(stanza.attr.to), members));
	return true;
end);

module:hook("iq-set/bare/"..xmlns_affiliations..":query", function(event)
	local origin, stanza = event.origin, event.stanza;
	local node = jid_split(stanza.attr.to);
	local room = rooms:get(node);
	if not room then
		origin.send(st.error_reply(stanza, "cancel", "item-not-found"));
		return true;
	end
	local from = jid_bare(stanza.attr.from);
	local changes = read_users(stanza.tags[1]);
	if room.members[from] ~= "owner" then
		for user, affiliation in pairs(changes) do
			if user ~= from or affiliation ~= "none" then
				origin.send(st.error_reply(stanza, "auth", "forbidden"));
				return true;
			end
		end
	end
	for user, affiliation in pairs(changes) do
		if (room.members[user] or "none") == affiliation then changes[user] = nil; end
	end
	for user, affiliation in pairs(changes) do
		room.members[user] = affiliation ~= "none" and affiliation or nil;
	end
	rooms:set(node, room);
	origin.send(st.reply(stanza));
	if next(changes) then announce(jid_bare(stanza.attr.to), room.members, changes); end
	return true;
end);

module:hook("iq-get/bare/"..xmlns_affiliations..":query", function(event)
	local origin, stanza = event.origin, event.stanza;
	local room = rooms:get((jid_split(stanza.attr.to)));
	if not room or not room.members[jid_bare(stanza.attr.from)] then
		origin.send(st.error_reply(stanza, "cancel", "item-not-found"));
		return true;
	end
	local reply = st.reply(stanza):tag("query", { xmlns = xmlns_affiliations }):tag("version"):text(""):up();
	for user, affiliation in pairs(room.members) do
		reply:text_tag("user", user, { affiliation = affiliation });
	end
	origin.send(reply);
	return true;
end);

-- To room/<member JID> from the room's owner (the backend): written into the room as that member.
local function groupchat(event)
	local origin, stanza = event.origin, event.stanza;
	if stanza.attr.type == "error" then return true; end
	local room_jid = jid_bare(stanza.attr.to);
	local room = rooms:get((jid_split(room_jid)));
	local from = jid_bare(stanza.attr.from);
	local as = select(3, jid_split(stanza.attr.to));
	if as and room and room.members[from] == "owner" then from = jid_bare(as); end
	if stanza.attr.type ~= "groupchat" or not room or not room.members[from] then
		origin.send(st.error_reply(stanza, "cancel", room and "forbidden" or "item-not-found"));
		return true;
	end
	local message = st.clone(stanza);
	message.attr.from = room_jid.."/"..from;
	local everyone = {};
	for member in pairs(room.members) do everyone[member] = true; end
	send_to(everyone, message);
	return true;
end
module:hook("message/bare", groupchat);
module:hook("message/full", groupchat);

-- Nobody joins MUC Light rooms: presence to a room is taken and dropped.
module:hook("presence/full", function() return true; end);
module:hook("presence/bare", function() return true; end);
