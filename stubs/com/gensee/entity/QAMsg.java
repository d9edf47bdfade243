// Stand-in for the live SDK's QAMsg: a question and answer of a replay.
package com.gensee.entity;

public class QAMsg {
}
