// Stand-in for Entity; the player stand-in holds its members.
package net.minecraft;

public abstract class class_1297 { }
