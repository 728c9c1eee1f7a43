package app.vnp.models;

/**
 * One child user of the user hierarchy reply (an element of UserHeirarchyModel.data); no field of
 * it is read through this package.
 */
public class UserHeirarchySubModelModel {
}
