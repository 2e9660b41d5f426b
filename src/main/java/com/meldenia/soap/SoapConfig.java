/*
 * Static settings for the remote calls: the service name and endpoint used by SoapHelper and
 * SoapTask, plus one pair of strings per remote operation. In each pair, the bare operation
 * matches SoapTask's operation argument, which names the request. The prefixed name matches its
 * operationName argument, which goes to SoapHelper.createEnvelope.
 */
package com.meldenia.soap;

public final class SoapConfig {
	
	/**
	 * Only the name fields below read this, and they are computed once when the class loads.
	 * Reassigning it later leaves them unchanged, and it must stay declared above them.
	 */
	public static String namespace = "tcrcsc";
	
	/**
	 * Passed as the first argument both when the request is built and when the envelope is set up.
	 */
	public static String wsdlService = "tcrcscwsdl";
	/**
	 * Every call made through SoapHelper.send goes to this single endpoint.
	 */
	public static String endpointUrl = "https://www.jobservice.example/service_ws.php";
	
	public static String loginOperation = "Login";
	/**
	 * Example: namespace tcrcsc plus Login gives tcrcsc_Login.
	 */
	public static String loginOperationName = namespace + "_" + loginOperation;
	
	public static String registerOperation = "Register";
	public static String registerOperationName = namespace + "_" + registerOperation;
	
	/**
	 * Here the name line comes first but spells the operation literally, so it does not depend on
	 * the field below it.
	 */
	public static String changePasswordOperationName = namespace + "_" + "ChangePassword";
	public static String changePasswordOperation = "ChangePassword";
	
	public static String searchJobOperation = "SearchJob";
	public static String searchJobOperationName = namespace + "_" + searchJobOperation;
	
	public static String jobDetailsOperation = "JobDetails";
	public static String jobDetailsOperationName = namespace + "_" + jobDetailsOperation;
	
	public static String applyPositionOperation = "ApplyPosition";
	public static String applyPositionOperationName = namespace + "_" + applyPositionOperation;
	
	/**
	 * Spelling and capitals such as UpLoad are sent exactly as written.
	 */
	public static String uploadCollectPositionOperation = "UpLoadCollectPosition";
	public static String uploadCollectPositionOperationName = namespace + "_" + uploadCollectPositionOperation;
	
	public static String companyInfoOperation = "CompanyInfo";
	public static String companyInfoOperationName = namespace + "_" + companyInfoOperation;
	
	public static String myCenterOperation = "MyCenter";
	public static String myCenterOperationName = namespace + "_" + myCenterOperation;
	
	public static String userInfoOperation = "UserInfo";
	public static String userInfoOperationName = namespace + "_" + userInfoOperation;
	
	public static String applyNotifyDetailsOperation = "ApplyNotifyDetails";
	public static String applyNotifyDetailsOperationName = namespace + "_" + applyNotifyDetailsOperation;
	
	public static String applyNotifyOperation = "ApplyNotify";
	public static String applyNotifyOperationName = namespace + "_" + applyNotifyOperation;
	
	public static String applyNotifyReplyOperation = "ApplyNotifyReply";
	public static String applyNotifyReplyOperationName = namespace + "_" + applyNotifyReplyOperation;
	
	/**
	 * This follows the same literal pattern as ChangePassword, so keep both strings spelled alike
	 * if either is edited.
	 */
	public static String haveAppliedPositionOperationName = namespace + "_" + "HaveAppliedPosition";
	public static String haveAppliedPositionOperation = "HaveAppliedPosition";
	
	public static String setIntentionPositionOperation = "SetIntentionPosition";
	public static String setIntentionPositionOperationName = namespace + "_" + setIntentionPositionOperation;
	
	public static String getIntentionPositionOperation = "GetIntentionPosition";
	public static String getIntentionPositionOperationName = namespace + "_" + getIntentionPositionOperation;
	
	public static String alterUserInfoOperationName = namespace + "_" + "AlterUserInfo";
	public static String alterUserInfoOperation = "AlterUserInfo";
	
	public static String mySubscriptionOfJobCollectOperationName = namespace + "_" + "MySubscriptionOfJobCollect";
	public static String mySubscriptionOfJobCollectOperation = "MySubscriptionOfJobCollect";
	
	public static String delCollectPositionOperationName = namespace + "_" + "DelCollectPosition";
	public static String delCollectPositionOperation = "DelCollectPosition";
	
	public static String uploadQuestionAndSuggestOperationName = namespace + "_" + "UpLoadQuestionAndSuggest";
	public static String uploadQuestionAndSuggestOperation = "UpLoadQuestionAndSuggest";
	
	public static String questionAndSuggestListOperationName = namespace + "_" + "QuestionAndSuggestList";
	public static String questionAndSuggestListOperation = "QuestionAndSuggestList";
	
	public static String questionAndSuggestDetailsOperationName = namespace + "_" + "QuestionAndSuggestDetails";
	public static String questionAndSuggestDetailsOperation = "QuestionAndSuggestDetails";
	
	public static String questionAndSuggestUserReplyOperationName = namespace + "_" + "QuestionAndSuggestUserReply";
	public static String questionAndSuggestUserReplyOperation = "QuestionAndSuggestUserReply";
	
	public static String getStdChooseListOperationName = namespace + "_" + "GetStdChooseList";
	public static String getStdChooseListOperation = "GetStdChooseList";
	
	public static String updateSoftwareOperationName = namespace + "_" + "UpdateSoftware";
	public static String updateSoftwareOperation = "UpdateSoftware";
	
	/**
	 * Like every field here, this is public, static and not final, so any code can overwrite it at
	 * run time.
	 */
	public static String getNewMessageOperationName = namespace + "_" + "GetNewMessage";
	public static String getNewMessageOperation = "GetNewMessage";
	
}
