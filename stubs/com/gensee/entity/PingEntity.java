// Stand-in for the live SDK's PingEntity: a server line the player could use.
package com.gensee.entity;

public class PingEntity {
}
