// Stand-in for the live SDK's VodObject: the details of a resolved replay.
package com.gensee.entity;

public class VodObject {
}
