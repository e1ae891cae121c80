/*
 * Declares a BaseModel subclass that adds no fields or behaviour of its own.
 */
package uk.co.lanridor.data.model.ui;

import com.ixtalia.domain.common.BaseModel;

public class CardsSortModel extends BaseModel {

}
