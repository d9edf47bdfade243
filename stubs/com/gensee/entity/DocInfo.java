// Stand-in for the live SDK's DocInfo: a document shown in a room or replay.
package com.gensee.entity;

public class DocInfo {
}
