/*
 * Bundles nine reference-to-value conversions behind one function type, each picked by an integer
 * case fixed when the instance is built. Each companion constant is a shared instance for one
 * case. invoke casts its argument to the type that case expects and passes it to a mapper or
 * renderer. The two descriptor cases join a debug rendering and a runtime signature with " | ".
 */
package reflect

import classutil.JvmTypeMapper
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import model.BridgeDescriptor
import renderer.SignatureRenderer

class DescriptorMapper private constructor(private val caseId: Int) : (Any?) -> Any? {

    override fun invoke(ref: Any?): Any? {
        // An argument of the wrong type fails with ClassCastException at the cast. Any case id
        // other than 0 to 7 falls to the Class mapping in else, which CLASS_ARRAY_TYPE (8) uses.
        return when (caseId) {
            0-> ClassMapper(ref as Class<*>)
            1-> ClassWrapper(ref as Class<*>)
            2->  JvmTypeMapper.mapType((ref as Method).returnType)
            3-> JvmTypeMapper.mapType(ref as Class<*>)
            4-> "${SignatureRenderer.DEBUG.render(ref as FunctionDescriptor)} | ${RuntimeSignatureMapper.mapFunctionSignature(ref).asString()}"
            5->  "${SignatureRenderer.DEBUG.render(ref as PropertyDescriptor)} | ${RuntimeSignatureMapper.mapPropertySignature(ref).asString()}"
            6 -> TypeRenderer.renderType((ref as BridgeDescriptor).type)
            7-> TypeRenderer.renderType((ref as BridgeDescriptor).type)
            else-> JvmTypeMapper.mapType((ref as Class<*>))
        }
    }


    companion object {
       val CLASS_MAPPER            = DescriptorMapper(0)


       val CLASS_WRAPPER           = DescriptorMapper(1)

        val METHOD_RETURN_TYPE      = DescriptorMapper(2)

        val CLASS_TYPE              = DescriptorMapper(3)

        val DESCRIPTOR_SIGNATURE    = DescriptorMapper( 4)

        val MEMBER_SIGNATURE        = DescriptorMapper(5)

        val PROPERTY_TYPE           = DescriptorMapper( 6)

        val PROPERTY_RETURN_TYPE    = DescriptorMapper( 7)

        val CLASS_ARRAY_TYPE        = DescriptorMapper(8)

    }
}
