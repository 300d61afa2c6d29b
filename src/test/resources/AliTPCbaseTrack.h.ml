<?xml version="1.0" encoding="UTF-8" standalone="yes"?>
<unit xmlns="http://www.sdml.info/srcML/src" language="C++" filename="AliTPCbaseTrack.h"><class>class <name>AliTPCbaseTrack</name> <super>: <specifier>public</specifier> <name>TObject</name></super> <block>{<private type="default">
</private><public>public:
  <function_decl><type><name>Int_t</name></type> <name>GetLabel</name><parameter_list>()</parameter_list> <specifier>const</specifier>;</function_decl>
  <function_decl><type><name>void</name></type> <name>SetLabel</name><parameter_list>(<param><decl><type><name>Int_t</name></type> <name>label</name></decl></param>)</parameter_list>;</function_decl>
</public><protected>protected:
  <decl_stmt><decl><type><name>Int_t</name></type> <name>fLabel</name></decl>;</decl_stmt>
</protected>}</block>;</class>
</unit>
