/*
 * Groups four nullable Float fields, x, y, angle and scale, with no behaviour.
 */
package com.renrara.multitouchimage;

public class ImgParam{
	public Float x;
	public Float y;
	public Float angle;
	public Float scale;
}
