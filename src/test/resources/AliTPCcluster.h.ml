<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<unit xmlns="http://www.sdml.info/srcML/src" language="C++" filename="AliTPCcluster.h"><class>class <name>AliTPCcluster</name> <block>{<private type="default">
</private><public>public:
  <function><type><name>Float_t</name></type> <name>X</name><parameter_list>()</parameter_list> <specifier>const</specifier> <block>{<return>return <expr><name>fX</name></expr>;</return>}</block></function>
  <function><type><name>Float_t</name></type> <name>Y</name><parameter_list>()</parameter_list> <specifier>const</specifier> <block>{<return>return <expr><name>fY</name></expr>;</return>}</block></function>
  <function><type><name>Float_t</name></type> <name>Z</name><parameter_list>()</parameter_list> <specifier>const</specifier> <block>{<return>return <expr><name>fZ</name></expr>;</return>}</block></function>
  <function_decl><type><name>void</name></type> <name>SetZ</name><parameter_list>(<param><decl><type><name>Float_t</name></type> <name>z</name></decl></param>)</parameter_list>;</function_decl>
</public><private>private:
  <decl_stmt><decl><type><name>Float_t</name></type> <name>fX</name></decl>, <decl><type ref="prev"/><name>fY</name></decl>, <decl><type ref="prev"/><name>fZ</name></decl>;</decl_stmt>
</private>}</block>;</class>
</unit>
