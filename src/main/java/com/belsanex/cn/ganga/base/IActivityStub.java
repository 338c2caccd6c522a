package com.belsanex.cn.ganga.base;

/** The channel's hooks into the game's activity; this channel needs none. */
public interface IActivityStub {
}
