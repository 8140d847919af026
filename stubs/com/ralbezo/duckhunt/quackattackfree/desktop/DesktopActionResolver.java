package com.ralbezo.duckhunt.quackattackfree.desktop;

import com.badlogic.gdx.Gdx;
import com.ralbezo.duckhunt.quackattackfree.ActionResolver;

/**
 * Stand-in, not the real services: interstitial ads and the game services (sign-in, leaderboard,
 * achievements) are outside services that the desktop does not have. Each call is only logged;
 * sign-in marks the player signed in for the rest of the run.
 */
public class DesktopActionResolver implements ActionResolver {
	private static final String TAG = "ActionResolver";
	private boolean signedIn = false;

	@Override
	public void loadAdmobInterstitalAd() {
		Gdx.app.log(TAG, "loadAdmobInterstitalAd: no ads on the desktop");
	}

	@Override
	public void showAdmobInterstitalAd() {
		Gdx.app.log(TAG, "showAdmobInterstitalAd: no ads on the desktop");
	}

	@Override
	public boolean getSignedInGPGS() {
		Gdx.app.log(TAG, "getSignedInGPGS: " + (signedIn ? "signed in" : "not signed in"));
		return signedIn;
	}

	@Override
	public void loginGPGS() {
		signedIn = true;
		Gdx.app.log(TAG, "loginGPGS: signed in");
	}

	@Override
	public void getLeaderboardGPGS() {
		Gdx.app.log(TAG, "getLeaderboardGPGS: no leaderboard on the desktop");
	}

	@Override
	public void getAchievementsGPGS() {
		Gdx.app.log(TAG, "getAchievementsGPGS: no achievements on the desktop");
	}

	@Override
	public void openUri(String uri) {
		boolean opened = Gdx.net.openURI(uri);
		Gdx.app.log(TAG, "openUri " + uri + (opened ? ": opened" : ": not opened"));
	}
}
