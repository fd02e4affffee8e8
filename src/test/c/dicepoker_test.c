// Drives the game's JNI functions through the places of its layout; no GL context is needed.
#include "../../main/jni/dicepoker.c"
#include <stdio.h>

static int passed, failed;

#define CHECK(c) do { if (c) passed++; else { failed++; printf("%s:%d: %s\n", __FILE__, __LINE__, #c); } } while (0)

// A place of the table that holds nothing.
static const float table[] = {0.68f, 0.9f, 0.02f, 0.02f};

// Presses, then touches, the middle of a place given as fractions of the 800 x 480 surface.
static void press(const float *r) {
	Java_com_PeldeNia_DicePoker_DemoGLSurfaceView_nativeTouchStart(NULL, NULL, (r[0] + r[2] / 2) * 800, (r[1] + r[3] / 2) * 480);
}

static void touch(const float *r) {
	press(r);
	Java_com_PeldeNia_DicePoker_DemoGLSurfaceView_nativeTouchEnd(NULL, NULL, (r[0] + r[2] / 2) * 800, (r[1] + r[3] / 2) * 480);
}

static void touch_die(int i) {
	float d[4];
	die_place(BOX, i, d);
	touch(d);
}

static void start(void) {
	Java_com_PeldeNia_DicePoker_DemoRenderer_nativeResize(NULL, NULL, 800, 480);
	Java_com_PeldeNia_DicePoker_DemoRenderer_nativeInit(NULL, NULL);
}

static void round_pays_the_winner(void) {
	int i, kept;
	start();
	touch(places[THROW]);
	CHECK(game.purse[0] == 9 && game.purse[1] == 9 && game.stake == 2 && game.stage == 1);
	for (i = 0; i < 10; i++)
		CHECK(game.dice[i / 5][i % 5] >= 1 && game.dice[i / 5][i % 5] <= 6);
	touch_die(2);
	CHECK(game.locked[2]);
	kept = game.dice[0][2];
	game.dice[1][0] = game.dice[1][1] = 6;
	game.dice[1][2] = game.dice[1][3] = 2;
	game.dice[1][4] = 3;
	touch(places[THROW]);
	CHECK(game.dice[0][2] == kept);
	// The computer keeps its pairs.
	CHECK(game.dice[1][0] == 6 && game.dice[1][1] == 6 && game.dice[1][2] == 2 && game.dice[1][3] == 2);
	CHECK(game.stage == 0 && game.stake == 0 && game.purse[0] + game.purse[1] == 20);
	CHECK(game.winner == 3 ? game.purse[0] == 10 : game.purse[game.winner - 1] == 11);
}

static void rate_raises_the_stake_between_throws(void) {
	start();
	touch(places[RATE]);
	CHECK(game.stake == 0 && game.purse[0] == 10);
	touch(places[THROW]);
	touch(places[RATE]);
	CHECK(game.stake == 4 && game.purse[0] == 8 && game.purse[1] == 8);
	game.purse[1] = 0;
	touch(places[RATE]);
	CHECK(game.stake == 4 && game.purse[0] == 8);
}

static void touches_before_the_first_throw_do_nothing(void) {
	start();
	touch(table);
	touch_die(0);
	CHECK(game.purse[0] == 10 && game.stake == 0 && game.stage == 0 && !game.locked[0] && !game.dice[0][0]);
}

static void ranks_in_order_and_a_draw(void) {
	static const int hands[][5] = {
		{4, 4, 4, 4, 4}, {2, 6, 6, 6, 6}, {3, 3, 3, 5, 5}, {6, 5, 4, 3, 2}, {1, 2, 3, 4, 5},
		{6, 6, 6, 1, 2}, {6, 6, 5, 5, 1}, {6, 6, 2, 2, 3}, {6, 6, 5, 4, 2}, {5, 5, 6, 4, 3},
		{1, 1, 2, 3, 4}, {1, 2, 3, 5, 6}, {1, 2, 3, 4, 6},
	};
	static const int same[] = {3, 4, 5, 6, 5};
	int i;
	for (i = 1; i < 13; i++)
		CHECK(worth(hands[i - 1]) > worth(hands[i]));
	CHECK(worth(hands[9]) == worth(same));
	start();
	touch(places[THROW]);
	for (i = 0; i < 5; i++) {
		game.dice[0][i] = game.dice[1][i] = 5;
		game.locked[i] = 1;
	}
	touch(places[THROW]);
	CHECK(game.winner == 3 && game.purse[0] == 10 && game.purse[1] == 10);
}

static void game_over_and_a_new_game(void) {
	int i;
	start();
	game.purse[0] = 19;
	game.purse[1] = 1;
	touch(places[THROW]);
	for (i = 0; i < 5; i++) {
		game.dice[0][i] = 6;
		game.locked[i] = 1;
		game.dice[1][i] = i + 1;
	}
	touch(places[THROW]);
	// The computer keeps its straight and loses.
	CHECK(game.dice[1][0] == 1 && game.dice[1][4] == 5);
	CHECK(game.winner == 1 && game.purse[0] == 20 && game.purse[1] == 0 && game.over);
	touch(places[THROW]);
	CHECK(game.stake == 0 && game.purse[0] == 20 && game.over);
	touch(places[FINAL]);
	CHECK(!game.over && game.purse[0] == 10 && game.purse[1] == 10);
}

static void buttons_and_flags(void) {
	press(places[THROW]);
	CHECK(pressed == THROW);
	press(table);
	CHECK(pressed == -1);
	touch(places[SOUND]);
	CHECK(!sound && pressed == -1);
	touch(places[SOUND]);
	CHECK(sound);
	CHECK(Java_com_PeldeNia_DicePoker_WhiteActivity_nativeMusic(NULL, NULL) == 1);
	touch(places[MUSIC]);
	CHECK(Java_com_PeldeNia_DicePoker_WhiteActivity_nativeMusic(NULL, NULL) == 0);
	touch(places[MUSIC]);
	CHECK(Java_com_PeldeNia_DicePoker_WhiteActivity_nativeMusic(NULL, NULL) == 1);
}

int main(void) {
	round_pays_the_winner();
	rate_raises_the_stake_between_throws();
	touches_before_the_first_throw_do_nothing();
	ranks_in_order_and_a_draw();
	game_over_and_a_new_game();
	buttons_and_flags();
	printf("%d passed, %d failed\n", passed, failed);
	return failed != 0;
}
