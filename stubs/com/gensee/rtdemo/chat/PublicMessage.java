// Stand-in for the live SDK demo's public chat message: a message to everyone in the room.
package com.gensee.rtdemo.chat;

public class PublicMessage extends AbsChatMessage {
}
