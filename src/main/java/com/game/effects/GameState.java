package com.game.effects;

/**
 * States a round moves through; only the constants are defined here.
 */
public enum GameState {
	GAMEING,//正常游戏状态
	PAUSE, //暂停
	GAME_OVER,
	GAME_PASS, //成功通过
	GAME_WAIT,  //game在延时
	GAME_LEADERBOARD
};
