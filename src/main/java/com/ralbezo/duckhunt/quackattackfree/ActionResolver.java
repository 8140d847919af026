package com.ralbezo.duckhunt.quackattackfree;

/**
 * What the game asks of the platform it runs on: interstitial ads, the game services (sign-in,
 * leaderboard, achievements) and opening a store address. Each launcher hands in its own.
 */
public interface ActionResolver {
	public void loadAdmobInterstitalAd();
	public void showAdmobInterstitalAd();
	/**
	 * The menu asks this first; while it is false, the leaderboard and achievements buttons sign
	 * in instead.
	 */
	public boolean getSignedInGPGS();
	public void loginGPGS();
	public void getLeaderboardGPGS();
	public void getAchievementsGPGS();
	public void openUri(String uri);
}
