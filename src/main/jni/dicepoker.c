// The game itself: rules, drawing and touches, called through JNI by DemoRenderer,
// DemoGLSurfaceView and WhiteActivity.
#include <jni.h>
#include <GLES/gl.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

enum { THROW, RATE, EXIT, SOUND, MUSIC, BOX, FRAME, STAKE, FIRE, FINAL, PURSE, PURSE_COMPUTER };

// Places as fractions of the surface: x, y, width, height. Drawing and touches share them.
static const float places[][4] = {
	{0.75f, 0.05f, 0.2f, 0.12f},	// throw
	{0.75f, 0.2f, 0.2f, 0.12f},	// rate
	{0.75f, 0.83f, 0.2f, 0.12f},	// exit
	{0.75f, 0.4f, 0.2f, 0.12f},	// sound
	{0.75f, 0.55f, 0.2f, 0.12f},	// music
	{0.05f, 0.68f, 0.6f, 0.27f},	// box: the player's dice
	{0.05f, 0.05f, 0.6f, 0.27f},	// frame: the computer's dice
	{0.05f, 0.42f, 0.3f, 0.16f},	// the stake on the rate picture
	{0.45f, 0.4f, 0.15f, 0.2f},	// fire
	{0.05f, 0.05f, 0.6f, 0.9f},	// final picture, over the dice
	{0.05f, 0.6f, 0.6f, 0.06f},	// the player's purse
	{0.05f, 0.34f, 0.6f, 0.06f},	// the computer's purse
};

// Texture slots of each button: normal, active, locked or off.
static const int buttons[][3] = {{28, 29, 30}, {31, 32, 33}, {34, 35, 34}, {41, 46, 42}, {43, 47, 44}};

static GLuint tex[48];
static int width = 1, height = 1, fire, pressed = -1, sound = 1, music = 1;

// stage 0 waits for a round's first throw, 1 for its second; winner 1 player, 2 computer, 3 draw.
static struct {
	int purse[2], stake, dice[2][5], locked[5], stage, winner, over;
} game;

static void new_game(void) {
	memset(&game, 0, sizeof(game));
	game.purse[0] = game.purse[1] = 10;
}

static int roll(void) {
	return rand() % 6 + 1;
}

// The worth of a hand: its rank, then its faces ordered by the size of their group and by face.
static int worth(const int *d) {
	int n[7] = {0}, f[5], i, j, k, rank, w;
	for (i = 0; i < 5; i++)
		n[d[i]]++;
	for (i = 0; i < 5; i++) {
		k = n[d[i]] * 8 + d[i];
		for (j = i; j > 0 && f[j - 1] < k; j--)
			f[j] = f[j - 1];
		f[j] = k;
	}
	i = f[0] / 8;
	j = i < 5 ? f[i] / 8 : 0;
	if (i == 5)
		rank = 8;
	else if (i == 4)
		rank = 7;
	else if (i == 3)
		rank = j == 2 ? 6 : 3;
	else if (i == 2)
		rank = j == 2 ? 2 : 1;
	else
		rank = !n[1] ? 5 : !n[6] ? 4 : 0;
	for (w = rank, i = 0; i < 5; i++)
		w = w * 8 + f[i] % 8;
	return w;
}

// One more coin from each purse into the stake.
static void raise_stake(void) {
	game.purse[0]--;
	game.purse[1]--;
	game.stake += 2;
}

static void throw_dice(void) {
	int i, n[7] = {0}, rank, mine, its;
	if (game.stage == 0) {
		raise_stake();
		game.winner = 0;
		for (i = 0; i < 5; i++) {
			game.dice[0][i] = roll();
			game.dice[1][i] = roll();
			game.locked[i] = 0;
		}
		game.stage = 1;
		return;
	}
	for (i = 0; i < 5; i++) {
		if (!game.locked[i])
			game.dice[0][i] = roll();
		n[game.dice[1][i]]++;
	}
	// The computer keeps a straight, else throws again its dice that stand alone.
	rank = worth(game.dice[1]) >> 15;
	for (i = 0; i < 5; i++)
		if (rank != 4 && rank != 5 && n[game.dice[1][i]] == 1)
			game.dice[1][i] = roll();
	mine = worth(game.dice[0]);
	its = worth(game.dice[1]);
	game.winner = mine > its ? 1 : mine < its ? 2 : 3;
	if (game.winner == 3) {
		game.purse[0] += game.stake / 2;
		game.purse[1] += game.stake / 2;
	} else
		game.purse[game.winner - 1] += game.stake;
	game.stake = 0;
	game.stage = 0;
	game.over = !game.purse[0] || !game.purse[1];
}

static int can_rate(void) {
	return game.stage == 1 && game.purse[0] > 0 && game.purse[1] > 0;
}

// Die i of the box or the frame, as fractions.
static void die_place(int p, int i, float *d) {
	d[0] = places[p][0] + places[p][2] * (0.04f + 0.19f * i);
	d[1] = places[p][1] + places[p][3] * 0.2f;
	d[2] = places[p][2] * 0.16f;
	d[3] = places[p][3] * 0.6f;
}

static int hit(const float *r, float x, float y) {
	x /= width;
	y /= height;
	return x >= r[0] && x < r[0] + r[2] && y >= r[1] && y < r[1] + r[3];
}

static int button_at(float x, float y) {
	int b;
	for (b = THROW; b <= MUSIC; b++)
		if (hit(places[b], x, y))
			return b;
	return -1;
}

static void quad(int t, const float *r, float u0, float u1) {
	float x = r[0] * width, y = r[1] * height, x2 = x + r[2] * width, y2 = y + r[3] * height;
	GLfloat v[] = {x, y, x2, y, x, y2, x2, y2};
	GLfloat c[] = {u0, 0, u1, 0, u0, 1, u1, 1};
	glBindTexture(GL_TEXTURE_2D, tex[t]);
	glVertexPointer(2, GL_FLOAT, 0, v);
	glTexCoordPointer(2, GL_FLOAT, 0, c);
	glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
}

static void coins(int n, float x, float y, float w, float h) {
	int k;
	for (k = 0; k < n; k++) {
		float r[] = {x + k * w, y, w, h};
		quad(39, r, 0, 1);
	}
}

JNIEXPORT void JNICALL Java_com_PeldeNia_DicePoker_DemoRenderer_putTexId(JNIEnv *env, jclass c, jint id, jint t) {
	tex[id] = t;
}

JNIEXPORT void JNICALL Java_com_PeldeNia_DicePoker_DemoRenderer_nativeResize(JNIEnv *env, jclass c, jint w, jint h) {
	width = w;
	height = h;
	glViewport(0, 0, w, h);
	glMatrixMode(GL_PROJECTION);
	glLoadIdentity();
	glOrthof(0, w, h, 0, -1, 1);
	glMatrixMode(GL_MODELVIEW);
	glLoadIdentity();
}

JNIEXPORT void JNICALL Java_com_PeldeNia_DicePoker_DemoRenderer_nativeInit(JNIEnv *env, jclass c) {
	glDisable(GL_DEPTH_TEST);
	glEnable(GL_TEXTURE_2D);
	glEnableClientState(GL_VERTEX_ARRAY);
	glEnableClientState(GL_TEXTURE_COORD_ARRAY);
	srand(time(NULL));
	new_game();
}

JNIEXPORT void JNICALL Java_com_PeldeNia_DicePoker_DemoRenderer_nativeRender(JNIEnv *env, jclass c) {
	static const float all[] = {0, 0, 1, 1};
	const float *p, *s = places[STAKE];
	float d[4];
	int i, side, place, b, off;
	glClear(GL_COLOR_BUFFER_BIT);
	quad(0, all, 0, 1);
	quad(1 + fire, places[FIRE], 0, 1);
	fire = (fire + 1) % 25;
	for (side = 0; side < 2; side++) {
		place = side ? FRAME : BOX;
		p = places[place];
		quad(side ? 37 : 36, p, 0, 1);
		for (i = 0; i < 5; i++)
			if (game.dice[side][i]) {
				die_place(place, i, d);
				quad(!side && game.locked[i] ? 27 : 26, d, (game.dice[side][i] - 1) / 6.0f, game.dice[side][i] / 6.0f);
			}
		if (game.winner == side + 1) {
			float wax[] = {p[0] + p[2] * 0.88f, p[1], p[2] * 0.12f, p[3] * 0.4f};
			quad(38, wax, 0, 1);
		}
		p = places[side ? PURSE_COMPUTER : PURSE];
		coins(game.purse[side], p[0], p[1], 0.03f, p[3]);
	}
	quad(45, s, 0, 1);
	coins(game.stake, s[0] + s[2] * 0.05f, s[1] + s[3] * 0.4f, s[2] * 0.045f, s[3] * 0.4f);
	for (b = THROW; b <= MUSIC; b++) {
		off = b == THROW ? game.over : b == RATE ? !can_rate() : b == SOUND ? !sound : b == MUSIC ? !music : 0;
		// A locked button stays locked while pressed; sound and music show active over off.
		quad(buttons[b][off && (b <= RATE || pressed != b) ? 2 : pressed == b], places[b], 0, 1);
	}
	if (game.over)
		quad(40, places[FINAL], 0, 1);
}

JNIEXPORT void JNICALL Java_com_PeldeNia_DicePoker_DemoGLSurfaceView_nativeTouchStart(JNIEnv *env, jclass c, jfloat x, jfloat y) {
	pressed = button_at(x, y);
}

JNIEXPORT void JNICALL Java_com_PeldeNia_DicePoker_DemoGLSurfaceView_nativeTouchEnd(JNIEnv *env, jclass c, jfloat x, jfloat y) {
	int b = button_at(x, y), i;
	float d[4];
	pressed = -1;
	if (game.over && hit(places[FINAL], x, y))
		new_game();
	else if (b == THROW && !game.over)
		throw_dice();
	else if (b == RATE && can_rate())
		raise_stake();
	else if (b == EXIT) {
		jclass a = (*env)->FindClass(env, "com/PeldeNia/DicePoker/WhiteActivity");
		(*env)->CallStaticVoidMethod(env, a, (*env)->GetStaticMethodID(env, a, "exit", "()V"));
	} else if (b == SOUND)
		sound = !sound;
	else if (b == MUSIC)
		music = !music;
	else if (game.stage == 1)
		for (i = 0; i < 5; i++) {
			die_place(BOX, i, d);
			if (hit(d, x, y))
				game.locked[i] = !game.locked[i];
		}
}

JNIEXPORT jint JNICALL Java_com_PeldeNia_DicePoker_WhiteActivity_nativeMusic(JNIEnv *env, jclass c) {
	return music;
}
