/*
 * Stand-in for the game-operations / sign-in SDK (not the real one): init reports at once,
 * with nobody signed in.
 */
package cn.m4399.operate;

public class User {
}
