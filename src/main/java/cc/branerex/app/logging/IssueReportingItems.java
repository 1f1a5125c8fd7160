package cc.branerex.app.logging;

import cc.branerex.app.BuildConfig;

/**
 * This class holds all information being passed to the logging service.
 */

public class IssueReportingItems {


	/**
	 * The constant name itself ends the title built by generateTitle, so renaming a constant
	 * changes report titles.
	 */
	public enum ReportType {

		/**
		 * returns a full report (map data, non map data and bug report).
		 */
		FULL_REPORT,

		/**
		 * produces a report consisting of map data only.
		 */
		MAP_DATA,

		/**
		 * produces a report consisting of non map data.
		 */
		NON_MAP_DATA,

		/**
		 * produces a bug report.
		 */
		BUG_REPORT,

		/**
		 * debug mode Localization.
		 */
		DEBUG_LOCALIZATION,

		/**
		 * debug mode Exploration.
		 */
		DEBUG_EXPLORATION,

		/**
		 * debug mode Carpet Detection.
		 */
		DEBUG_CARPET_DETECTION
	}


	/**
	 * The category id.
	 */
	private int categoryId;


	/**
	 * The category title.
	 */
	private String categoryTitle;

	/**
	 * User comment.
	 */
	private String userProvidedInfo;


	/**
	 * The app version name.
	 */
	private String appVersionName;


	/**
	 * The robot unique identifier.
	 */
	private String robotId;


	/**
	 * The user's email address.
	 */
	private String email;

	/**
	 * Creates the report items.
	 */
	public IssueReportingItems(int categoryId, String categoryTitle,
			String userProvidedInfo, String appVersionName, String robotId, String email) {
		// Stores the given references as they are; null is accepted for every string.
		this.categoryId = categoryId;
		this.categoryTitle = categoryTitle;
		this.userProvidedInfo = userProvidedInfo;
		this.appVersionName = appVersionName;
		this.robotId = robotId;
		this.email = email;
	}


	/**
	 * @return The category id for this report.
	 */
	public int getCategoryId() {
		return categoryId;
	}


	/**
	 * Sets the category id for this report.
	 *
	 * @param categoryId
	 * 		category id
	 */
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}


	/**
	 * @return the category title for this report.
	 */
	public String getCategoryTitle() {
		return categoryTitle;
	}


	/**
	 * Sets the category title for this report.
	 *
	 * @param categoryTitle
	 * 		category title
	 */
	public void setCategoryTitle(String categoryTitle) {
		this.categoryTitle = categoryTitle;
	}


	/**
	 * @return the description of the bug report (can be null)
	 */
	public String getUserProvidedInfo() {
		return userProvidedInfo;
	}


	/**
	 * Sets the information provided for this report.
	 *
	 * @param userProvidedInfo
	 * 		info provided by the user (can be null)
	 */
	public void setUserProvidedInfo(String userProvidedInfo) {
		this.userProvidedInfo = userProvidedInfo;
	}


	/**
	 * @return the current version name of the application.
	 */
	public String getAppVersionName() {
		return appVersionName;
	}


	/**
	 * @return the legible app version name.
	 */
	public String getLegibleAppVersionName() {
		// Example: version "1.2.0" gives "robConnectProduction Android 1.2.0"; a null version ends
		// the text with "null".
		return BuildConfig.FLAVOR + " Android " + appVersionName;
	}


	/**
	 * Set the app version name information.
	 *
	 * @param appVersionName the version name of the application
	 */
	public void setAppVersionName(String appVersionName) {
		this.appVersionName = appVersionName;
	}


	/**
	 * @return the robot unique identifier.
	 */
	public String getRobotId() {
		return robotId;
	}


	/**
	 * Sets the robot unique identifier.
	 *
	 * @param robotId
	 * 		robot unique identifier
	 */
	public void setRobotId(String robotId) {
		this.robotId = robotId;
	}


	/**
	 * @return the user's email address.
	 */
	public String getEmail() {
		return email;
	}


	/**
	 * Sets the user's email address.
	 *
	 * @param email
	 * 		user's email address
	 */
	public void setEmail(String email) {
		this.email = email;
	}


	/**
	 * Builds a title from the category, the user's email, the robot id and the report type.
	 *
	 * @param reportType
	 * 		type of bug report
	 *
	 * @return the report title.
	 */
	public String generateTitle(ReportType reportType) {
		// Example: title "Map", robot id "R1" and MAP_DATA give "Issue Map reported by <email> for
		// R1 - MAP_DATA". Null fields appear as "null", and a null reportType throws
		// NullPointerException.
		return "Issue " + categoryTitle + " reported by " + email + " for " + robotId + " - " + reportType.name();
	}
}
