/*
 * A marker with no members; UserManagerTest expects the factory to return one shared instance.
 */
package com.belsanex.cn.ganga.lenovo.stub;

import com.belsanex.cn.ganga.base.IActivityStub;

public final class ActivityStubImpl implements IActivityStub {
}
