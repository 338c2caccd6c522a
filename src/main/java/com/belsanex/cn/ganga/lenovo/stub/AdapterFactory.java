/*
 * Hands out the adapter objects for charging, activity hooks, exiting, user management and
 * extension data. Each one is created on first request and then reused, so every caller of the
 * same factory shares one instance per role.
 */
package com.belsanex.cn.ganga.lenovo.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

public class AdapterFactory implements IAdapterFactory {

    /**
     * Each field stays null until its accessor is first called. After that the same object is
     * returned every time, so state such as the pending PayInfo in ChargerImpl or the login
     * listener in UserManagerImpl lasts across calls.
     */
    private ChargerImpl chargerImpl;
	private ActivityStubImpl activityStubImpl;
	private ExiterImpl exiterImpl;
	private UserManagerImpl userManagerImpl;
	private ExtendImpl extend;

    @Override
    public ICharger charger() {
        if (chargerImpl == null) {
            chargerImpl = new ChargerImpl();
        }
        return chargerImpl;
    }

    @Override
    public IActivityStub activityStub() {
        if (activityStubImpl == null)
        	activityStubImpl = new ActivityStubImpl();
            return activityStubImpl;
    }

	@Override
	public IExiter exiter() {
		  if (exiterImpl == null)
			  exiterImpl = new ExiterImpl();
		    return exiterImpl;
	}

	@Override
	public IUserManager userManager() {
		if (userManagerImpl == null)
			userManagerImpl = new UserManagerImpl();
		return userManagerImpl;
	}

	@Override
	public IExtend extend() {
	     if (extend == null)
	        extend = new ExtendImpl();
	       return extend;
	}


}
