/*
 * Builds a QUICS_APPLIST entry for the qUICS kernel from an ApplicationId.
 * ContactlessQuickpassManager.addAid calls forward and passes the result to qUICS.AddApp_Api.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless.manager.quickpass;

import com.melmerio.l2.QUICS_APPLIST;
import com.melmerio.utils.CommonConvert;

import ru.fenvavo.aisino_a90lib.convert.ConverterDuo;
import ru.fenvavo.aisino_common.data.ApplicationId;

public class ApplicationIdToQuickpassAppListConverter implements ConverterDuo<ApplicationId, QUICS_APPLIST> {
	@Override
	public QUICS_APPLIST forward(ApplicationId applicationId) {
		QUICS_APPLIST app = new QUICS_APPLIST();

		// AidLen decides how many converted bytes are copied next. It must not exceed the length
		// of the converted RID plus extension, or the length of app.AID, or arraycopy throws.
		app.AidLen = (byte) applicationId.getAidLength();
		System.arraycopy(CommonConvert.ascStringToBCD(applicationId.getRegisteredAppProviderId() + applicationId.getProprietaryAppIdExtension()),
				0, app.AID, 0, app.AidLen);
		System.arraycopy(CommonConvert.ascStringToBCD(applicationId.getTerminalAppVersion()), 0, app.Version, 0, 2);

		// Limits are set only when at least one limit entry exists, and only the first entry is
		// read. Each value is parsed as a decimal int, so a non-numeric string throws
		// NumberFormatException.
		if (applicationId.getContactlessLimits() != null && applicationId.getContactlessLimits().size() > 0) {
			app.bHasFloorLimit = 1;
			app.CVMLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getCvmRequiredLimit());
			app.FloorLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getContactlessFloorLimit());
			app.TransLimit = Integer.parseInt(applicationId.getContactlessLimits().get(0).getContactlessTransactionLimit());
		}

		return app;
	}

	@Override
	public ApplicationId backward(QUICS_APPLIST quics_applist) {
		return null;
	}
}
